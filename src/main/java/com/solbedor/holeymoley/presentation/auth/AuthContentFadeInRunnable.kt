/*
 * A Runnable that, when run, finds authContentRelativeLayout through the activity and animates its
 * alpha to 1 over 400 ms.
 */
package com.solbedor.holeymoley.presentation.auth

import android.widget.RelativeLayout

import com.solbedor.holeymoley.R

// Fades in the auth screen content
private class AuthContentFadeInRunnable internal constructor(private val activity: AuthActivity) : Runnable {
	override fun run() {
		val animator = this.activity.findViewById<RelativeLayout>(R.id.authContentRelativeLayout).animate().alpha(1f)
		animator.duration = 400
		animator.start()
	}

}
