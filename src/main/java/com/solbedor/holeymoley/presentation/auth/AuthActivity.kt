/*
 * Runs the sign-in screen: onCreate sizes and places the background, girl, godzilla and flag
 * images from the screen height, then wires the Facebook login callback, click listeners and
 * email-dialog bus events to the presenter. One second later animateScreen pans the images for
 * 3000 ms and then fades in the content. The presenter drives the screen back through the AuthView
 * overrides: form visibility, progress, errors, the email dialog and navigation. Facebook results
 * reach the registered callback only because onActivityResult forwards them to
 * facebookCallbackManager.
 */
package com.solbedor.holeymoley.presentation.auth

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.dpToPx
import com.solbedor.holeymoley.goToWithParams
import com.solbedor.holeymoley.toast
import com.solbedor.holeymoley.presentation.base.BaseMvpActivity
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity
import com.solbedor.holeymoley.rx.EmailDialogEvents
import com.solbedor.holeymoley.ui.EmailRequestDialog

import kotlinx.android.synthetic.main.ac_auth.*

import javax.inject.Inject

class AuthActivity : BaseMvpActivity<AuthView, AuthPresenter>(), AuthView {

	/**
	 * Assigned by the component injection at the start of onCreate; the presenter getter returns
	 * it.
	 */
	@Inject
	lateinit var authPresenter: AuthPresenter

	/**
	 * Null until the first showProgress; it keeps the last dialog, even after it is cancelled.
	 */
	private var progress: ProgressDialog? = null

	/**
	 * Connects the login results that arrive in onActivityResult to the callback registered in
	 * onCreate.
	 */
	private val facebookCallbackManager = CallbackManager.Factory.create()

	/**
	 * The width and height pairs are used only as aspect ratios, because each view's width is its
	 * height divided by one and multiplied by the other.
	 */
	companion object {
		private const val imageRatio = 1.1261262f
		private const val imageHeight = 333f
		private const val girlToImageRatio = 0.7657658f
		private const val godzillaToImageRatio = 0.15015015f
		private const val flagToImageRatio = 0.13513513f
		private const val girlWidth = 136f
		private const val girlHeight = 255f
		private const val godzillaWidth = 56f
		private const val godzillaHeight = 50f
		private const val flagWidth = 54f
		private const val flagHeight = 45f
	}

	override val presenter: AuthPresenter
		get() = authPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injected before super.onCreate, so authPresenter is assigned before any code in the base
		// onCreate reads presenter.
		HoleyMoleyApplication.component.inject(this)
		super.onCreate(savedInstanceState)

		setContentView(R.layout.ac_auth)

		val screenHeight = resources.displayMetrics.heightPixels
		val screenWidth = resources.displayMetrics.widthPixels.toFloat()

		// The background width comes from the screen height: 1920 px gives 2162 px, which is wider
		// than a 1080 px screen, so animateScreen can pan it.
		this.authBackgroundImageView.layoutParams.width = (screenHeight * imageRatio).toInt()

		// Scales the layout's bottom margins: at density 3, 333 dp is 999 px, so a 1920 px screen
		// gives a factor of about 1.92.
		val factor = screenHeight.toFloat() / dpToPx(imageHeight.toInt())

		this.authGirlImageView.layoutParams.height = (screenHeight * girlToImageRatio).toInt()
		// For example, 1920 px gives a height of 1470 and a width of 1470 / 255 * 136 = 784; the
		// division is in Float because girlHeight is a Float.
		this.authGirlImageView.layoutParams.width = (this.authGirlImageView.layoutParams.height / girlHeight * girlWidth).toInt()
		// Centres the girl horizontally: (1080 - 784) / 2 = 148 px.
		this.authGirlImageView.translationX = (screenWidth - this.authGirlImageView.layoutParams.width) / 2
		(this.authGirlImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ((this.authGirlImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin * factor).toInt()

		this.authGodzillaImageView.layoutParams.height = (screenHeight * godzillaToImageRatio).toInt()
		this.authGodzillaImageView.layoutParams.width = (this.authGodzillaImageView.layoutParams.height / godzillaHeight * godzillaWidth).toInt()
		// Godzilla starts 58 dp to the left of the girl's starting offset.
		this.authGodzillaImageView.translationX = this.authGirlImageView.translationX - dpToPx(58)
		(this.authGodzillaImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ((this.authGodzillaImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin * factor).toInt()

		this.authFlagImageView.layoutParams.height = (screenHeight * flagToImageRatio).toInt()
		this.authFlagImageView.layoutParams.width = (this.authFlagImageView.layoutParams.height / flagHeight * flagWidth).toInt()
		// The flag starts offset by the full background width, and animateScreen later moves it to
		// near the right edge.
		this.authFlagImageView.translationX = this.authBackgroundImageView.layoutParams.width.toFloat()
		(this.authFlagImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ((this.authFlagImageView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin * factor).toInt()

		// Success and error go to the presenter; a cancelled login is ignored.
		LoginManager.getInstance().registerCallback(this.facebookCallbackManager, object : FacebookCallback<LoginResult> {
			override fun onSuccess(loginResult: LoginResult) = this@AuthActivity.presenter.onFacebookLoginSuccess()

			override fun onCancel() {
				// do nothing
			}

			// A null exception message becomes an empty string.
			override fun onError(exception: FacebookException) = this@AuthActivity.presenter.onFacebookLoginError(exception.message ?: "")
		})

		// LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
		// hides the tap colour.
		this.authTermsTextView.movementMethod = LinkMovementMethod.getInstance()
		this.authTermsTextView.highlightColor = Color.TRANSPARENT
		this.authTermsTextView.text = prepareTermsSpannable()

		this.authFacebookLoginTextView.setOnClickListener { this@AuthActivity.presenter.onFacebookLoginClicked() }

		this.authSignUpTextView.setOnClickListener { this@AuthActivity.presenter.onSignUpClicked() }

		// Passes the raw text of both fields; no checks are made here.
		this.authFormSignUpTextView.setOnClickListener { this@AuthActivity.presenter.onSignUp(this@AuthActivity.authFormUserNameEditText.text.toString(), this@AuthActivity.authFormEmailEditText.text.toString()) }

		// Each subscription gets a lambda that reports whether the activity is resumed, and a
		// handler that forwards the dialog outcome to the presenter.
		this.rxBusSubscriber.subscribe(EmailDialogEvents.OnDialogCanceled::class, { this@AuthActivity.resumed }, { this@AuthActivity.presenter.onEmailRequestIgnored() })
		this.rxBusSubscriber.subscribe(EmailDialogEvents.OnEmailEntered::class, { this@AuthActivity.resumed }, { this@AuthActivity.presenter.onEmailEntered(it.email) })

		this.presenter.view = this

		// Delays the intro animation by one second after creation.
		Handler().postDelayed(object : Runnable {
			override fun run() {
				this@AuthActivity.animateScreen()
			}
		}, 1000)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		this.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Tells the presenter whether the sign-up form is currently showing.
	 */
	override fun onBackPressed() = this.presenter.onBackPressed(this.authFormLinearLayout.visibility == View.VISIBLE)

	override fun showSignUpForm() {
		if (this.authFormLinearLayout.visibility != View.VISIBLE) {
			this.authFormLinearLayout.visibility = View.VISIBLE
		}
	}

	override fun hideSignUpForm() {
		this.authFormLinearLayout.visibility = View.GONE
	}

	/**
	 * Asks for the public_profile and email read permissions; the result comes back through the
	 * callback registered in onCreate.
	 */
	override fun startFacebookAuthentication() = LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))

	override fun close() = finish()

	/**
	 * The dialog's outcome returns as the bus events subscribed in onCreate.
	 */
	override fun showRequestEmailDialog() = EmailRequestDialog.newInstance().show(this.supportFragmentManager, "dialog")

	override fun showError(message: Int) = this.showError(this.getString(message))

	override fun showError(message: String) = toast(message)

	override fun showTermsAndConditionsScreen() {
		val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://app-terms.example/terms-conditions/"))
		this.startActivity(browserIntent)
	}

	/**
	 * finish comes before overridePendingTransition, so the slide-down animation is used for the
	 * switch to the games list.
	 */
	override fun showMainScreen() {
		goToWithParams(GamesListActivity::class, Bundle().apply {
			this.putBoolean(GamesListActivity.KEY_FIRST_START, true)
		})

		this.finish()
		this.overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out)
	}

	override fun showProgress() {
		// Skips creating a new dialog while one is still showing, so dialogs do not stack.
		if (this.progress?.isShowing != true) {
			this.progress = ProgressDialog.show(this, null, this.getString(R.string.logging_in), true)
		}
	}

	override fun hideProgress() {
		// Cancelling leaves the reference set, so the next showProgress sees isShowing false and
		// creates a new dialog.
		this.progress?.cancel()
	}

	/**
	 * Parses the HTML terms string and turns only the last underlined range into a link to the
	 * terms screen.
	 */
	private fun prepareTermsSpannable(): Spannable {
		val result = SpannableStringBuilder(Html.fromHtml(this.getString(R.string.auth_terms)))

		val underlineSpans = result.getSpans(0, result.length, UnderlineSpan::class.java)

		// Only the last underlined span is turned into a link
		for (index in underlineSpans.indices.reversed().take(1)) {
			val span = underlineSpans[index]
			if (span != null) {
				val termsClickSpan = object : ClickableSpan() {
					override fun onClick(v: View) = this@AuthActivity.presenter.onTermsAndConditionsClicked()
				}

				// With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not added to the
				// link.
				result.setSpan(termsClickSpan, result.getSpanStart(span), result.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}

		return result
	}

	/**
	 * All four moves start together and each lasts 3000 ms; only the background's end action
	 * reveals the content.
	 */
	private fun animateScreen() {
		val screenWidth = this.resources.displayMetrics.widthPixels

		// On a 1080 px screen the girl moves to -2160 and godzilla to -1620, both past the left
		// edge.
		var animator = this.authGirlImageView.animate().translationX((-2f * screenWidth))
		animator.duration = 3000
		animator.start()

		animator = this.authGodzillaImageView.animate().translationX((-1.5f * screenWidth))
		animator.duration = 3000
		animator.start()

		// The flag ends 30 dp from the right edge: 1080 - width - 90 at density 3.
		animator = this.authFlagImageView.animate().translationX((screenWidth - this.authFlagImageView.layoutParams.width - dpToPx(30)).toFloat())
		animator.duration = 3000
		animator.start()

		// This aligns the background's right edge with the screen's right edge: 1080 - 2162 =
		// -1082.
		animator = this.authBackgroundImageView.animate().translationX((screenWidth - this.authBackgroundImageView.layoutParams.width).toFloat())
		animator.duration = 3000
		animator.withEndAction(object : Runnable {
			override fun run() {
				// Makes the content visible first, then fades it and imageView to full alpha over
				// 400 ms.
				this@AuthActivity.authContentRelativeLayout.visibility = View.VISIBLE

				var animator = this@AuthActivity.authContentRelativeLayout.animate().alpha(1f)
				animator.duration = 400
				animator.start()

				animator = this@AuthActivity.imageView.animate().alpha(1f)
				animator.duration = 400
				animator.start()
			}
		}).start()
	}

}
