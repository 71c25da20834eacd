/*
 * The two screens StartPresenter chooses between at launch: login or the main screen.
 */
package com.solbedor.holeymoley.presentation.start

import com.solbedor.holeymoley.presentation.base.BaseView

interface StartView : BaseView {
    fun startLoginScreen()
    fun startMainScreen()
}
