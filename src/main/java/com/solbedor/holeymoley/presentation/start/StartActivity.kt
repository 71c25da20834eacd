/*
 * Launch screen that injects StartPresenter and attaches itself as its view. When the presenter
 * decides, it replaces itself with the login screen or the games list, each with its own slide
 * animation.
 */
package com.solbedor.holeymoley.presentation.start

import android.os.Bundle

import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.goTo
import com.solbedor.holeymoley.presentation.auth.AuthActivity
import com.solbedor.holeymoley.presentation.base.BaseMvpActivity
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity

import javax.inject.Inject

class StartActivity : BaseMvpActivity<StartView, StartPresenter>(), StartView {
    @Inject
    lateinit var startPresenter: StartPresenter

    override val presenter: StartPresenter get() = startPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and any read of presenter, because presenter
        // returns the lateinit startPresenter, which throws if unset.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_start)
        presenter.view = this
    }

    override fun startLoginScreen() {
        goTo(AuthActivity::class)
        // finish removes the launch screen from the back stack, so Back does not return here. The
        // transition call after it sets the animation for this switch.
        finish()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun startMainScreen() {
        goTo(GamesListActivity::class)
        finish()
        overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out)
    }
}
