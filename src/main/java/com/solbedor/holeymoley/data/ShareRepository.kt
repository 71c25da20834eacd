/*
 * Declares sharing an image with a caption to Facebook and checking for Instagram.
 */
package com.solbedor.holeymoley.data

import android.net.Uri
import rx.Observable

interface ShareRepository {
    fun shareWithFacebook(sharedImageUri: Uri, msg: String): Observable<Boolean>
    fun isInstagramInstalled(): Boolean
}
