/*
 * Robolectric tests of the sign-up screen: the email form and its validation, Facebook login with
 * a good, bad or missing email, the terms link, back handling and the intro layout. Tests drive
 * AuthActivity through its views, then check toasts, dialogs, the next started activity and the
 * User stored under the signed-in uid in the Firebase database. Helpers open the screen once its
 * intro has finished, wait for the games list and read the stored user back once.
 */
package com.solbedor.holeymoley

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.facebook.FacebookAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.solbedor.holeymoley.data.AuthenticationRepository
import com.solbedor.holeymoley.data.FacebookRepositoryImpl
import com.solbedor.holeymoley.data.VenueRepositoryImpl
import com.solbedor.holeymoley.models.User
import com.solbedor.holeymoley.presentation.auth.AuthActivity
import com.solbedor.holeymoley.presentation.auth.AuthPresenter
import com.solbedor.holeymoley.presentation.auth.AuthView
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity
import kotlinx.android.synthetic.main.ac_auth.*
import kotlinx.android.synthetic.main.fr_select_place.*
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import rx.Observable
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuthTest {

    /**
     * Clears the Facebook account after every test so a profile set in one test does not reach the
     * next.
     */
    @After
    fun logOutOfFacebook() = FacebookAccount.clear()

    @Test
    fun signUpWithTheFormOpensTheNewGameScreen() {
        val activity = openAuth()
        click(activity.authSignUpTextView)
        assertEquals(View.VISIBLE, activity.authFormLinearLayout.visibility)

        click(activity.authFormSignUpTextView)
        assertEquals(string(R.string.auth_username_is_empty), lastToast())
        activity.authFormUserNameEditText.setText("Ann Putter")
        // An address with no top-level domain fails the email check.
        activity.authFormEmailEditText.setText("ann@example")
        click(activity.authFormSignUpTextView)
        assertEquals(string(R.string.auth_email_invalid_error_msg), lastToast())

        activity.authFormEmailEditText.setText("ann@example.com")
        click(activity.authFormSignUpTextView)
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        val gamesList = awaitGamesList()
        // The games list is started with KEY_FIRST_START set and in turn starts the new game
        // screen, whose place rows are then checked in order.
        assertTrue(gamesList.intent.getBooleanExtra(GamesListActivity.KEY_FIRST_START, false))
        // Without Facebook data, the stored user gets false and unknown for its last three fields.
        assertEquals(User("Ann Putter", "ann@example.com", false, "unknown", "unknown"), storedUser())

        val newGame = follow(NewGameActivity::class.java)
        val places = newGame.selectPlacePlacesRecyclerView.rows().map { it.texts().first() }
        assertEquals(listOf("Putt Hollow Adventure Golf", "Mole Hill Mini Golf", "Lunar Links Crazy Golf"), places)
    }

    @Test
    fun anExistingAccountSignsInAndKeepsItsStoredUser() {
        // The account and its stored record exist before the screen opens, so sign-up meets an
        // email that is already registered.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old@example.com", AuthenticationRepository.PASSWORD)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseDatabase.getInstance(DATABASE).getReference("users").child(uid).setValue(User("Old Name", "old@example.com"))

        val activity = openAuth()
        click(activity.authSignUpTextView)
        activity.authFormUserNameEditText.setText("New Name")
        activity.authFormEmailEditText.setText("old@example.com")
        click(activity.authFormSignUpTextView)

        awaitGamesList()
        // The same uid and the kept old name show that a known email signs in without creating or
        // overwriting a record.
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("Old Name", storedUser()!!.username)
    }

    @Test
    fun emailPattern() {
        val calls = mutableListOf<String>()
        // signUp never emits, so a valid email leaves only showProgress in calls and validation is
        // tested on its own.
        val presenter = AuthPresenter(object : AuthenticationRepository {
            override fun signUp(user: User) = Observable.never<Boolean>()
            override fun isLoggedIn() = false
        }, FacebookRepositoryImpl(), VenueRepositoryImpl())
        // The recorder logs each AuthView call as text in calls, such as showProgress or showError
        // with its resource id.
        presenter.view = recorder<AuthView>(calls)
        for (email in listOf("a@b.co", "first.last+golf@mini-golf.example.org", "x_y%z@host1.io")) {
            calls.clear()
            presenter.onSignUp("Ann", email)
            assertEquals(email, listOf("showProgress"), calls)
        }
        // Rejected shapes: empty, no @, an empty local or domain part, no top-level domain, a
        // domain starting with a hyphen, a double dot, and a space.
        for (email in listOf("", "ann", "ann@", "@example.com", "ann@example", "ann@-example.com", "ann@example..com", "a b@example.com")) {
            calls.clear()
            presenter.onSignUp("Ann", email)
            // The error must be the first call, and progress must never start.
            assertEquals(email, "showError(${R.string.auth_email_invalid_error_msg})", calls.first())
            assertFalse(email, "showProgress" in calls)
        }
    }

    @Test
    fun facebookLoginSignsUpWithTheProfile() {
        FacebookAccount.set(profile(email = "fb@example.com"))
        val activity = openAuth()
        click(activity.authSignUpTextView)
        // Facebook login hides the form and signs up directly from the profile that was set.
        click(activity.authFacebookLoginTextView)
        assertEquals(View.GONE, activity.authFormLinearLayout.visibility)

        awaitGamesList()
        // The profile's name, email, gender and age_range min of 21 become the stored fields, with
        // true as the third.
        assertEquals(User("Fay Birdie", "fb@example.com", true, "female", "21+"), storedUser())
    }

    @Test
    fun facebookProfileWithABadEmailEndsTheProgress() {
        FacebookAccount.set(profile(email = "fb@example"))
        click(openAuth().authFacebookLoginTextView)
        // The toast arrives asynchronously, so the test polls for it before checking that progress
        // closed and no screen started.
        waitFor("error") { lastToast() == string(R.string.auth_email_invalid_error_msg) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, nextStartedClass())
    }

    @Test
    fun facebookProfileWithoutEmailAsksForOne() {
        val dialog = openEmailRequest()
        val emailInput = dialog.findViewById<EditText>(R.id.emailRequestEditText)!!

        // An invalid typed email shows the error and leaves the dialog open for another try.
        emailInput.setText("not an email")
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(string(R.string.auth_email_invalid_error_msg), lastToast())
        assertTrue(dialog.isShowing)

        emailInput.setText("typed@example.com")
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // A valid email closes the dialog and finishes sign-up with that address.
        assertFalse(dialog.isShowing)
        awaitGamesList()
        assertEquals("typed@example.com", storedUser()!!.email)
    }

    @Test
    fun cancellingTheEmailRequestShowsWhyItIsNeeded() {
        val dialog = openEmailRequest()
        // Back does not dismiss the request; only the negative button does, after which the
        // ignored message shows and no screen starts.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))

        assertEquals(string(R.string.auth_request_ignored_msg), lastToast())
        assertEquals(null, nextStartedClass())
    }

    @Test
    fun facebookLoginErrorShowsItsMessage() {
        val activity = openAuth()
        // With no Facebook profile set, the login fails and its error text, no account, becomes
        // the toast.
        click(activity.authFacebookLoginTextView)
        assertEquals("no account", lastToast())
        assertEquals(null, nextStartedClass())
    }

    @Test
    fun termsLinkAndBack() {
        val activity = openAuth()
        val terms = activity.authTermsTextView.text as Spanned
        // Exactly one clickable span must exist, and it must cover the words Terms and Conditions.
        val link = terms.getSpans(0, terms.length, ClickableSpan::class.java).single()
        assertEquals("Terms and Conditions", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString())
        link.onClick(activity.authTermsTextView)
        val browser = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://app-terms.example/terms-conditions/", browser.dataString)

        click(activity.authSignUpTextView)
        // The first back press only closes the form; the second finishes the activity.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.authFormLinearLayout.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun introImagesTakeTheirOwnMarginsScaledToTheScreen() {
        val activity = openAuth()
        val metrics = activity.resources.displayMetrics
        // each image's 40dp margin, times the screen height over the picture's 333dp
        val margin = (40 * metrics.density * metrics.heightPixels / (333 * metrics.density)).toInt()
        // Worked case: at density 2 and a screen height of 1332 px, 40*2*1332/(333*2) = 160, so
        // all three bottom margins must be 160 px.
        assertEquals(listOf(margin, margin, margin), listOf(activity.authGirlImageView, activity.authGodzillaImageView,
                activity.authFlagImageView).map { (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin })
    }

    private fun openAuth(): AuthActivity {
        val activity = start(AuthActivity::class.java)
        // the intro animation starts after one second and shows the content when it ends
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, activity.authContentRelativeLayout.visibility)
        return activity
    }

    /** Logs in with a Facebook profile that has no email, which opens the email request. */
    private fun openEmailRequest(): AlertDialog {
        FacebookAccount.set(profile(email = null))
        click(openAuth().authFacebookLoginTextView)
        // The dialog appears asynchronously, so the helper polls until the latest dialog is an
        // AlertDialog.
        waitFor("email dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun awaitGamesList(): GamesListActivity {
        // Waits until an activity start is queued, then follows it, expecting GamesListActivity.
        waitFor("games list") { shadowOf(app()).peekNextStartedActivity() != null }
        return follow(GamesListActivity::class.java)
    }

    /**
     * Reads the signed-in user's record once. The listener stores the value and idle() lets the
     * callback run before the result is returned; a cancelled read leaves null.
     */
    private fun storedUser(): User? {
        var user: User? = null
        FirebaseDatabase.getInstance(DATABASE).getReference("users").child(FirebaseAuth.getInstance().currentUser!!.uid)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        user = snapshot.getValue(User::class.java)
                    }

                    override fun onCancelled(error: DatabaseError) {}
                })
        idle()
        return user
    }

    /**
     * The profile has a name, a gender and an age_range with min 21. The email key is added only
     * for a non-null email, so tests can leave it out.
     */
    private fun profile(email: String?) = JSONObject().put("id", "10").put("name", "Fay Birdie").put("first_name", "Fay")
            .put("last_name", "Birdie").put("gender", "female").put("age_range", JSONObject().put("min", 21))
            .apply { if (email != null) put("email", email) }

    companion object {
        const val DATABASE = "https://game-database.example"
    }
}
