/*
 * Turns sign-in screen events into calls on the authentication, Facebook and venue repositories,
 * and reports results back through the nullable view. Sign-up is one Rx chain: register the user,
 * load venues, then open the main screen. The Facebook path fetches the profile first and asks for
 * an email if it has none, then joins that chain. Every chain goes into the inherited
 * subscriptions, so detaching the view cancels it.
 */
package com.solbedor.holeymoley.presentation.auth

import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.data.AuthenticationRepository
import com.solbedor.holeymoley.data.FacebookRepository
import com.solbedor.holeymoley.data.VenueRepository
import com.solbedor.holeymoley.models.User
import com.solbedor.holeymoley.presentation.base.BasePresenter
import java.util.regex.Pattern
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AuthPresenter @Inject constructor(private val authRepository: AuthenticationRepository,
                                        private val facebookRepository: FacebookRepository,
                                        private val venueRepository: VenueRepository) : BasePresenter<AuthView>() {


    fun onTermsAndConditionsClicked() {
        view?.showTermsAndConditionsScreen()
    }

    fun onSignUpClicked() {
        view?.showSignUpForm()
    }

    fun onSignUp(userName: String,
                 email: String,
                 fromFacebook: Boolean = false,
                 gender: String = "unknown",
                 age: String = "unknown") {

        // isEmailValid runs only when userName is non-empty.
        if (userName.isNotEmpty() && isEmailValid(email)) {
            view?.showProgress()
            subscriptions.add(authRepository
                .signUp(User(userName, email, fromFacebook, gender, age))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { venueRepository.loadVenues() }
                .subscribe({ view?.showMainScreen() }, {
                    // Progress is hidden only on failure.
                    view?.showError(it.message ?: "")
                    view?.hideProgress()
                }))
        } else {
            // An empty name wins over a bad email: name "" with email "x" shows the username
            // message.
            val messageId = if (userName.isEmpty()) R.string.auth_username_is_empty else R.string.auth_email_invalid_error_msg
            view?.showError(messageId)
            // A Facebook sign-up comes here with its progress showing.
            view?.hideProgress()
        }
    }

    fun onBackPressed(isSignUpFormVisible: Boolean) {
        if (isSignUpFormVisible) {
            view?.hideSignUpForm()
        } else {
            view?.close()
        }
    }

    fun onFacebookLoginClicked() {
        view?.startFacebookAuthentication()
        view?.hideSignUpForm()
    }

    fun onFacebookLoginSuccess() {
        view?.showProgress()
        subscriptions.add(facebookRepository.getFacebookUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val email = it.email

                    // Null and "" both count as missing, so the dialog is shown instead of signing
                    // up.
                    if (email.isNullOrEmpty()) {
                        view?.hideProgress()
                        view?.showRequestEmailDialog()
                    } else {
                        // onSignUp shows progress again and may reject the profile's username
                        // before any network call.
                        onSignUp(it.username, email, it.fromFacebook, it.gender, it.age)
                    }
                },
                {
                    view?.hideProgress()
                    view?.showError(it.message ?: "")
                }
            ))
    }

    fun onEmailEntered(email: String) {
        view?.showProgress()
        // The profile is fetched again; only the email comes from the caller.
        subscriptions.add(facebookRepository.getFacebookUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSignUp(it.username, email, it.fromFacebook, it.gender, it.age) },
                {
                    view?.hideProgress()
                    view?.showError(it.message ?: "")
                }
            ))
    }

    fun onFacebookLoginError(message: String) {
        view?.showError(message)
    }

    fun onEmailRequestIgnored() {
        view?.showError(R.string.auth_request_ignored_msg)
    }

    private fun isEmailValid(email: String): Boolean {
        val emailPattern = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        )

        return emailPattern.matcher(email).matches()
    }
}
