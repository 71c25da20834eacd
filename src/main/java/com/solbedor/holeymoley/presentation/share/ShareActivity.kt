/*
 * Shows a finished game's score and a share description, and lets the user post the result to
 * Facebook or Instagram. The tab that is selected decides the target, and the description text is
 * the message. Button clicks, Facebook login outcomes and storage-permission answers all go to the
 * presenter. The ShareView methods below switch tabs, show scores or errors, take a snapshot of
 * the share card and start the Instagram intent. A share that needs the storage permission is
 * retried from onRequestPermissionsResult once the user grants it.
 */
package com.solbedor.holeymoley.presentation.share

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.base.BaseMvpActivity
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.snapshot
import com.solbedor.holeymoley.toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.ac_share.*

/**
 * Use [ShareActivity.KEY_GAME_ID] intent extra to pass game id of the game which result should be shared
 */
class ShareActivity : BaseMvpActivity<ShareView, SharePresenter>(), ShareView {

    // Set by the inject call at the top of onCreate; as a lateinit field, reading presenter before
    // that throws.
    @Inject lateinit var sharePresenter: SharePresenter

    companion object {
        /**
         * Lets onRequestPermissionsResult pick out the storage request and ignore results for
         * other codes.
         */
        private val WRITE_TO_STORAGE_PERMISSION_REQUEST_CODE = 1
        /**
         * Read in onCreate with a default of -1, so a missing extra reaches the presenter as -1.
         */
        val KEY_GAME_ID = "game_id"
    }

    // Login results reach the callback registered in onCreate only because onActivityResult hands
    // them to this manager.
    private val facebookCallbackManager = CallbackManager.Factory.create()

    override val presenter get() = sharePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so sharePresenter is set before any later use of presenter.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_share)

        headerBrowsGamesImageView.hide()
        // This selection state is the only record of the chosen target; the share button and the
        // permission retry both read it.
        shareToFacebookFrameLayout.isSelected = true // initially

        headerCancelImageView.setOnClickListener { onBackPressed() }
        headerCancelImageView.show()

        shareBtnTextView.setOnClickListener {
            // Only Facebook gets the typed description; Instagram is sent an empty message, and
            // its tab hides the description field.
            val shareTo = if (shareToFacebookFrameLayout.isSelected) SharePresenter.SHARE_WITH_FACEBOOK else SharePresenter.SHARE_WITH_INSTAGRAM
            val msg: String = if (shareTo == SharePresenter.SHARE_WITH_FACEBOOK) shareDescriptionEditText.text.toString() else ""
            presenter.onShareClicked(shareTo, msg)
        }

        // A click on a tab that is already selected does nothing; the selection itself is only
        // changed in invalidateTabs.
        shareToFacebookFrameLayout.setOnClickListener({ view ->
            if (!view.isSelected) {
                presenter.onShareTabSelected(SharePresenter.SHARE_WITH_FACEBOOK)
            }
        })

        shareToInstagramFrameLayout.setOnClickListener({ view ->
            if (!view.isSelected) {
                presenter.onShareTabSelected(SharePresenter.SHARE_WITH_INSTAGRAM)
            }
        })

        //FACEBOOK
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // Passes the description as it reads at the moment login succeeds.
                presenter.onFacebookLoginSuccess(shareDescriptionEditText.text.toString())
            }

            // A cancelled login leaves the screen as it is and tells the presenter nothing.
            override fun onCancel() {
                // No-op
            }

            override fun onError(exception: FacebookException) {
                presenter.onFacebookLoginError()
            }
        })
        headerFakeStatusBarView?.fitTo(this)

        // The game id is handed over before the view is attached.
        presenter.setData(intent.getLongExtra(KEY_GAME_ID, -1))
        presenter.view = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded; the manager dispatches the ones from the Facebook login to
        // the registered callback.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == WRITE_TO_STORAGE_PERMISSION_REQUEST_CODE) {
            // an interrupted permission request delivers no results
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reads the tab and text again, as the share button does, so the retry uses the
                // current tab and the current text.
                val shareTo = if (shareToFacebookFrameLayout.isSelected) SharePresenter.SHARE_WITH_FACEBOOK else SharePresenter.SHARE_WITH_INSTAGRAM
                val msg: String = if (shareTo == SharePresenter.SHARE_WITH_FACEBOOK) shareDescriptionEditText.text.toString() else ""
                presenter.onWritePermissionsGranted(shareTo, msg)
            } else {
                presenter.onWritePermissionsNotGranted()
            }
        }
    }

    /*View*/

    override fun setupDescription(clubName: String?, holesCount: Int) {
        // The club name fills two placeholders and the hole count fills one.
        shareDescriptionEditText.setText(getString(R.string.share_description, holesCount, clubName, clubName))
    }

    // The first entry goes to the winner row. Entry i fills row i, and rows past the list's size
    // keep their layout state; three entries fill the winner, player 2 and player 3 rows.
    override fun showGameScore(gameScore: ArrayList<Pair<Player, Int>>) {
        val scoreRows = listOf(shareWinnerScoreLinearLayout,
                sharePlayer2ScoreLinearLayout,
                sharePlayer3ScoreLinearLayout,
                sharePlayer4ScoreLinearLayout,
                sharePlayer5ScoreLinearLayout)

        val playerNameViews = listOf(shareWinnerNameTextView,
                sharePlayer2NameTextView,
                sharePlayer3NameTextView,
                sharePlayer4NameTextView,
                sharePlayer5NameTextView)

        val playerScoreViews = listOf(shareWinnerScoreTextView,
                sharePlayer2ScoreTextView,
                sharePlayer3ScoreTextView,
                sharePlayer4ScoreTextView,
                sharePlayer5ScoreTextView)

        gameScore.forEachIndexed { i, (player, score) ->
            scoreRows[i].show()
            playerNameViews[i].text = player.name
            playerScoreViews[i].text = score.toString()
        }
    }

    override fun shareWithInstagram(bitmapUri: Uri) {
        // Sends the saved PNG as a stream to the Instagram app package only.
        val share = Intent(Intent.ACTION_SEND)
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        share.putExtra(Intent.EXTRA_STREAM, bitmapUri)
        share.setPackage("com.instagram.android")
        share.type = "image/png"
        startActivity(share)
    }

    override fun invalidateTabs(shareTo: Int) {
        // Exactly one tab is selected for either known target, and the button label and the
        // description field's visibility follow it.
        shareToFacebookFrameLayout.isSelected = shareTo == SharePresenter.SHARE_WITH_FACEBOOK
        shareToInstagramFrameLayout.isSelected = shareTo == SharePresenter.SHARE_WITH_INSTAGRAM
        if (shareTo == SharePresenter.SHARE_WITH_FACEBOOK) {
            shareBtnTextView.text = getString(R.string.post_to_facebook)
            shareDescriptionEditText.show()
        } else {
            shareBtnTextView.text = getString(R.string.post_to_instagram)
            shareDescriptionEditText.hide()
        }
    }

    override fun showSharedContent() {
        shareInstagramNotInstalledMsgTextView.hide()
        shareContentRelativeLayout.show()
    }

    override fun showInstagramNotInstalledMsg() {
        shareInstagramNotInstalledMsgTextView.show()
        shareContentRelativeLayout.hide()
    }

    override fun setShareImageBackground(shareBgImageResId: Int) {
        shareBackgroundImageView.setImageResource(shareBgImageResId)
    }

    override fun startFacebookAuthentication() {
        LoginManager.getInstance().logInWithPublishPermissions(this, listOf("publish_actions"))
    }

    // Shows the resolved string in a toast.
    override fun showError(messageResId: Int) = toast(getString(messageResId))

    // Returns null while the permission is missing, or with an error shown when the media store
    // takes no image. Any request started here reports back through onRequestPermissionsResult,
    // which retries the share.
    override fun prepareSharedImage(): Uri? {
        if (canWriteToExternalStorage()) {
            //Prepare Image to Share
            val bitmap = shareImageRelativeLayout.snapshot()
            // insertImage returns a content URI string, or null when nothing was stored.
            val pathOfBmp = MediaStore.Images.Media.insertImage(contentResolver, bitmap,
                    "bitmap_to_share", null)
            if (pathOfBmp == null) showError(R.string.something_wrong_msg)
            return pathOfBmp?.let { Uri.parse(it) }
        } else {
            return null
        }
    }

    override fun close() = finish()

    // Returns true only when the permission is already held; it returns false both after starting
    // a request and after reporting a refusal.
    fun canWriteToExternalStorage(): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // When a rationale is due, no request is made, and the presenter hears at once that the
        // permission is not granted.
        if (!hasPermission) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        WRITE_TO_STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                presenter.onWritePermissionsNotGranted()
            }
            return false
        } else {
            return true
        }
    }

}
