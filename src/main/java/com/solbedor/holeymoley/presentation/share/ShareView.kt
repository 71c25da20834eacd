/*
 * Contract the share screen implements for SharePresenter: it renders the background, description
 * and scores, switches tabs by SHARE_WITH_* code, and runs Facebook login and the Instagram share.
 */
package com.solbedor.holeymoley.presentation.share

import android.net.Uri

import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BaseView

interface ShareView : BaseView {

    fun showError(messageResId: Int)

    fun setShareImageBackground(shareBgImageResId: Int)

    fun setupDescription(clubName: String?, holesCount: Int)

    fun showGameScore(gameScore: ArrayList<Pair<Player, Int>>)

    fun showSharedContent()

    fun showInstagramNotInstalledMsg()

    fun invalidateTabs(shareTo: Int)

    fun startFacebookAuthentication()

    fun shareWithInstagram(bitmapUri: Uri)

    fun close()

    /**
     * Returns null when no image can be made, and callers then skip sharing.
     */
    fun prepareSharedImage(): Uri?

}
