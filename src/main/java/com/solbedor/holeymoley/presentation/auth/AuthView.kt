/*
 * Callbacks the auth presenter drives: navigation, sign-up form visibility, progress, errors by
 * resource id or text, and starting Facebook login.
 */
package com.solbedor.holeymoley.presentation.auth

import com.solbedor.holeymoley.presentation.base.BaseView

interface AuthView : BaseView {

    fun close()

    fun showSignUpForm()

    fun hideSignUpForm()

    fun showError(message: Int)

    fun showError(message: String)

    fun showProgress()

    fun showTermsAndConditionsScreen()

    fun hideProgress()

    fun startFacebookAuthentication()

    fun showRequestEmailDialog()

    fun showMainScreen()
}
