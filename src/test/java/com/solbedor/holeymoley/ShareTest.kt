/*
 * Robolectric tests for the share screen, run on a game that is complete before each test. A
 * content provider registered under the "media" authority stands in for the device's media store,
 * so the shared image can be written and read back. Posting to Facebook and sending to Instagram
 * are driven through ShareActivity, with storage permission answered by hand. Further checks cover
 * the error messages and a SharePresenter whose share repository fails.
 */
package com.solbedor.holeymoley

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import com.facebook.AccessToken
import com.facebook.FacebookAccount
import com.solbedor.holeymoley.data.FacebookRepositoryImpl
import com.solbedor.holeymoley.data.GameRepositoryImpl
import com.solbedor.holeymoley.data.ShareRepository
import com.solbedor.holeymoley.presentation.share.ShareActivity
import com.solbedor.holeymoley.presentation.share.SharePresenter
import com.solbedor.holeymoley.presentation.share.ShareView
import kotlinx.android.synthetic.main.ac_share.*
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rx.Observable
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * Both fields are set again before each test.
     */
    private var gameId = 0L
    private lateinit var mediaStore: MediaStoreProvider

    @Before
    fun finishedGame() {
        // the device's media store, where the app saves the image it shares
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Mole Hill with two courses gives 11 holes. Scores of 4, 3 and 5 on every hole give ANN
        // 44, BOB 33 and CAT 55.
        gameId = createGame(storeVenues()[1], 2, "ANN", "BOB", "CAT")
        score(gameId, 4, 3, 5)
    }

    @After
    fun logOutOfFacebook() = FacebookAccount.clear()

    @Test
    fun postTheResultToFacebook() {
        FacebookAccount.set(JSONObject().put("id", "10").put("name", "Ann Putter"))
        val activity = openShare()
        // The image lists players by total, lowest first.
        assertEquals(listOf("BOB", "33", "ANN", "44", "CAT", "55"), activity.shareImageRelativeLayout.texts())
        val background = shadowOf(activity.shareBackgroundImageView.drawable).createdFromResId
        // The background is one of the drawables named bg_share_.
        assertTrue(app().resources.getResourceEntryName(background).startsWith("bg_share_"))
        // The caption holds the hole count and the place name, and repeats the name after a hash
        // sign.
        val caption = "11 holes of mini golf at Mole Hill Mini Golf! #Mole Hill Mini Golf"
        assertEquals(caption, activity.shareDescriptionEditText.text.toString())
        assertEquals(string(R.string.post_to_facebook), activity.shareBtnTextView.text.toString())

        click(activity.shareBtnTextView)
        // Tapping post asks for publish_actions on the current access token before storage
        // permission is requested.
        assertTrue(AccessToken.getCurrentAccessToken()!!.permissions.contains("publish_actions"))
        answerStorageRequest(activity, PackageManager.PERMISSION_GRANTED)
        waitFor("photo posted") { FacebookAccount.photos().isNotEmpty() }
        // Exactly one photo is posted, with the caption and image bytes that decode.
        val photo = FacebookAccount.photos().single()
        assertEquals(caption, photo.caption)
        assertNotNull(BitmapFactory.decodeByteArray(photo.source, 0, photo.source.size))
        waitFor("share screen closed") { activity.isFinishing }
    }

    @Test
    fun shareToInstagram() {
        val activity = openShare()
        click(activity.shareToInstagramFrameLayout)
        // Without the Instagram package, only the not-installed message is shown.
        assertEquals(View.VISIBLE, activity.shareInstagramNotInstalledMsgTextView.visibility)
        assertEquals(View.GONE, activity.shareContentRelativeLayout.visibility)
        assertEquals(View.GONE, activity.shareDescriptionEditText.visibility)

        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        // Switching to Facebook and back makes the screen check for the now installed package
        // again.
        click(activity.shareToFacebookFrameLayout)
        click(activity.shareToInstagramFrameLayout)
        assertEquals(View.VISIBLE, activity.shareContentRelativeLayout.visibility)
        assertEquals(string(R.string.post_to_instagram), activity.shareBtnTextView.text.toString())
        click(activity.shareBtnTextView)
        answerStorageRequest(activity, PackageManager.PERMISSION_GRANTED)

        val send = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.instagram.android", send.`package`)
        assertEquals("image/png", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image travels as a content URI from the media store, and it decodes when read back.
        assertNotNull(app().contentResolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it) })
    }

    @Test
    fun errorsWhileSharing() {
        val activity = openShare()
        click(activity.shareBtnTextView)
        // With no account set, posting fails with the Facebook error message.
        assertEquals(string(R.string.facebook_error_msg), lastToast())

        // The account now has an id but no name.
        FacebookAccount.set(JSONObject().put("id", "10"))
        click(activity.shareBtnTextView)
        answerStorageRequest(activity, PackageManager.PERMISSION_DENIED)
        assertEquals(string(R.string.permission_not_granted_error_msg), lastToast())
        // denied once: the next tap asks no more and says so again
        ShadowToast.reset()
        shadowOf(app().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        click(activity.shareBtnTextView)
        assertEquals(string(R.string.permission_not_granted_error_msg), lastToast())
        // a media store that takes no image
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        mediaStore.full = true
        click(activity.shareBtnTextView)
        // With the media store refusing the insert, saving the image fails with a generic message
        // and nothing is posted.
        assertEquals(string(R.string.something_wrong_msg), lastToast())
        assertTrue(FacebookAccount.photos().isEmpty())

        val calls = mutableListOf<String>()
        // A share repository whose Facebook post always fails and which reports Instagram as not
        // installed.
        val presenter = SharePresenter(FacebookRepositoryImpl(), GameRepositoryImpl(), object : ShareRepository {
            override fun shareWithFacebook(sharedImageUri: Uri, msg: String) = Observable.error<Boolean>(RuntimeException("offline"))
            override fun isInstagramInstalled() = false
        })
        presenter.setData(gameId)
        presenter.view = recorder<ShareView>(calls)
        presenter.onFacebookLoginSuccess("caption")
        // A successful login goes on to prepare the shared image on the view.
        assertTrue(calls.contains("prepareSharedImage"))
        presenter.view = object : ShareView by recorder<ShareView>(calls) {
            // Returns a real media URI, so the presenter reaches the failing post.
            override fun prepareSharedImage() = Uri.parse("content://media/external/images/media/1")
        }
        presenter.onShareClicked(SharePresenter.SHARE_WITH_FACEBOOK, "caption")
        // The failed post ends in the generic error message.
        waitFor("post failed") { calls.last() == "showError(${R.string.something_wrong_msg})" }
    }

    private fun openShare() =
            start(ShareActivity::class.java, Intent(app(), ShareActivity::class.java).putExtra(ShareActivity.KEY_GAME_ID, gameId))

    private fun answerStorageRequest(activity: ShareActivity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is requested, so the result array has a single entry.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }
}

/** The device's media store: each inserted row is a file that can be written and read back. */
class MediaStoreProvider : ContentProvider() {
    /**
     * One temp file per inserted row. The row number in a URI is the list index plus one.
     */
    private val rows = mutableListOf<File>()
    /**
     * While set, every insert is refused.
     */
    var full = false

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (full) return null
        rows += File.createTempFile("media", ".jpg")
        // For example, the first insert returns the given URI with /1 appended.
        return Uri.withAppendedPath(uri, rows.size.toString())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(rows[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    /**
     * The remaining calls report one affected row or nothing; the shares tested here only insert
     * and open files.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 1
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
}
