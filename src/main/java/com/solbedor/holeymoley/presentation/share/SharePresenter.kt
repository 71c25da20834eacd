/*
 * Drives the screen that shares a finished game's summary to Facebook or Instagram. The caller
 * sets the game id with setData before the view attaches. onViewAttached then loads that game and
 * sends ShareView a random background, the club name with the hole count, and per-player totals.
 * Share clicks, tab changes and the results of Facebook login and write-permission prompts arrive
 * through the public on* methods. These lead into share, which picks the Instagram or the Facebook
 * path; the Facebook upload runs through shareRepository on RxJava schedulers and closes the view
 * on success.
 */
package com.solbedor.holeymoley.presentation.share

import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.data.FacebookRepository
import com.solbedor.holeymoley.data.GameRepository
import com.solbedor.holeymoley.data.ShareRepository
import com.solbedor.holeymoley.models.Game
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BasePresenter

import java.util.Random

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SharePresenter @Inject constructor(
        private val fbRepository: FacebookRepository,
        private val gameRepository: GameRepository,
        private val shareRepository: ShareRepository) : BasePresenter<ShareView>() {
    /**
     * Codes for the tab and the share target, passed to invalidateTabs, onShareClicked and share.
     * Any value other than SHARE_WITH_INSTAGRAM takes the Facebook path.
     */
    companion object {
        val SHARE_WITH_FACEBOOK = 0
        val SHARE_WITH_INSTAGRAM = 1
    }

    /**
     * Holds -1 until setData runs. onViewAttached reads it, so setData must be called first.
     */
    private var gameId: Long = -1

    fun setData(id: Long) {
        gameId = id
    }

    override fun onViewAttached() {
        super.onViewAttached()

        val game = gameRepository.getGame(gameId)
        view?.setShareImageBackground(getShareBgImageResId())
        setupDescription(game)
        setupGameScore(game)
    }


    /**
     * Every resume resets the selected tab to Facebook and shows the content, whichever tab was
     * chosen before.
     */
    override fun onResume() {
        super.onResume()

        view?.invalidateTabs(SHARE_WITH_FACEBOOK)
        view?.showSharedContent()
    }

    fun onShareClicked(shareWith: Int, msg: String = "") {
        share(shareWith, msg)
    }

    fun onShareTabSelected(shareWith: Int) {
        view?.invalidateTabs(shareWith)

        // Instagram needs its app on the device; if the app is missing, the message replaces the
        // shared content.
        if (shareWith == SHARE_WITH_INSTAGRAM) {
            if (shareRepository.isInstagramInstalled()) {
                view?.showSharedContent()
            } else {
                view?.showInstagramNotInstalledMsg()
            }
        } else {
            view?.showSharedContent()
        }
    }

    /**
     * Both the session and the publish permission are checked again before posting. If either is
     * missing, the Facebook error is shown instead.
     */
    fun onFacebookLoginSuccess(shareMsg: String) {
        if (fbRepository.isLoggedIn() && fbRepository.hasPublishPermissions()) {
            shareWithFacebook(shareMsg)
        } else {
            view?.showError(R.string.facebook_error_msg)
        }
    }

    fun onFacebookLoginError() {
        view?.showError(R.string.facebook_error_msg)
    }

    /**
     * Repeats the share with the same target and message once the view reports that write
     * permission was granted.
     */
    fun onWritePermissionsGranted(shareWith: Int, msg: String) {
        share(shareWith, msg)
    }

    fun onWritePermissionsNotGranted() {
        view?.showError(R.string.permission_not_granted_error_msg)
    }

    private fun setupDescription(game: Game) {
        val clubName = game.place?.name
        // Holes are counted across all courses of the game; for example, two courses of 9 holes
        // give 18.
        val holesCount = game.courses.sumBy { it.holes.size }
        view?.setupDescription(clubName, holesCount)
    }

    private fun setupGameScore(game: Game) {
        val gameScore = ArrayList<Pair<Player, Int>>()
        for (player in game.players) {
            // A player's total is the sum of their score entries, with a null score counted as 0;
            // entries 3, null and 4 give 7.
            val playerScore = game.scores.filter { it.player == player }.sumBy { it.score ?: 0 }
            gameScore.add(Pair(player, playerScore))
        }
        if (gameScore.size > 1) {
            // Sorts ascending by total, so the lowest score comes first; A=7, B=5 is shown as B=5,
            // A=7.
            gameScore.sortBy { it.second }
        }
        view?.showGameScore(gameScore)
    }

    /**
     * If no image can be prepared, nothing is posted here: the view has asked for the permission or
     * shown why. The upload runs on the IO scheduler, and its callbacks run on the main thread.
     */
    private fun shareWithFacebook(msg: String) {
        // On success the screen closes; any upload error shows a generic message.
        val uri = view?.prepareSharedImage()
        if (uri != null) {
            shareRepository.shareWithFacebook(uri, msg)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { view?.close() },
                            { view?.showError(R.string.something_wrong_msg) }
                    )
        }
    }

    /**
     * Picks one listed background at random on each attach. nextInt(size) returns 0 to size - 1,
     * so the index is always in range.
     */
    private fun getShareBgImageResId(): Int {
        val bgResIds = listOf(R.drawable.bg_share_1,
                R.drawable.bg_share_2,
                R.drawable.bg_share_3,
                R.drawable.bg_share_4,
                R.drawable.bg_share_5,
                R.drawable.bg_share_6,
                R.drawable.bg_share_7,
                R.drawable.bg_share_8,
                R.drawable.bg_share_9,
                R.drawable.bg_share_10,
                R.drawable.bg_share_11,
                R.drawable.bg_share_12,
                R.drawable.bg_share_13,
                R.drawable.bg_share_14,
                R.drawable.bg_share_14,
                R.drawable.bg_share_16,
                R.drawable.bg_share_17
        )

        val randomIndex = Random().nextInt(bgResIds.size)

        return bgResIds[randomIndex]
    }

    /**
     * On Instagram, a missing app or a null image ends the call with no message; otherwise the
     * view does the Instagram share with the image uri. On Facebook, without a session and publish
     * permission the view starts authentication. The login result is then handled by
     * onFacebookLoginSuccess or onFacebookLoginError.
     */
    private fun share(shareWith: Int, msg: String = "") {
        if (shareWith == SHARE_WITH_INSTAGRAM) {
            if (shareRepository.isInstagramInstalled()) {
                val uri = view?.prepareSharedImage()
                if (uri != null) {
                    view?.shareWithInstagram(uri)
                }
            }
        } else {
            if (fbRepository.isLoggedIn() && fbRepository.hasPublishPermissions()) {
                shareWithFacebook(msg)
            } else {
                view?.startFacebookAuthentication()
            }
        }
    }
}
