/*
 * Hosts the games list screen. It wires the RecyclerView, the create button and bus events to
 * GamesListPresenter, and it carries out the presenter's requests to show the list, open a game or
 * start a new one. Each list update replaces the adapter.
 */
package com.solbedor.holeymoley.presentation.gamesList

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.goTo
import com.solbedor.holeymoley.goToWithParams
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.models.GameDataWrapper
import com.solbedor.holeymoley.presentation.base.BaseMvpActivity
import com.solbedor.holeymoley.presentation.game.GameActivity
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity
import com.solbedor.holeymoley.rx.GameEvents
import com.solbedor.holeymoley.ui.DividerItemDecoration
import kotlinx.android.synthetic.main.ac_games_list.*
import javax.inject.Inject

class GamesListActivity : BaseMvpActivity<GamesListView, GamesListPresenter>(), GamesListView {

    companion object {
        val KEY_FIRST_START = "firstStart"
    }

    @Inject
    lateinit var gamesListPresenter: GamesListPresenter

    override val presenter: GamesListPresenter get() = gamesListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so gamesListPresenter is already set when the
        // base class runs.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ac_games_list)

        gameRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        gameRecyclerView.addItemDecoration(DividerItemDecoration(gameRecyclerView.resources.getDrawable(R.drawable.divider)))

        shareBtnTextView.setOnClickListener { presenter.onCreateGameClicked() }

        with(rxBusSubscriber) {
            // Taps on game rows arrive as bus events from GamesAdapter and are passed on to the
            // presenter.
            subscribe(GameEvents.OnGameSelected::class) { presenter.onGameClicked(it.game) }
        }

        headerFakeStatusBarView?.fitTo(this)
        headerBrowsGamesImageView.hide()

        // The flag defaults to false when the launching intent has no KEY_FIRST_START extra. A
        // recreated screen keeps the same intent, so only a fresh start reads it.
        val startNewGame = savedInstanceState == null && intent.getBooleanExtra(KEY_FIRST_START, false)
        // The flag is stored before the view is assigned, and onViewAttached reads it to decide
        // whether to open the new-game screen right away.
        presenter.setData(startNewGame)
        presenter.view = this
    }

    override fun updateGamesList(gamesData: List<GameDataWrapper>) {
        // A fresh adapter rebuilds the header and game rows from the new data.
        gameRecyclerView.adapter = GamesAdapter(gamesData)
    }

    override fun showGame(id: Long) {
        // The game screen receives only the id, stored under GameActivity.KEY_GAME_ID.
        goToWithParams(GameActivity::class, Bundle().apply { putLong(GameActivity.KEY_GAME_ID, id) })
    }

    override fun startNewGameScreen() {
        goTo(NewGameActivity::class)
    }
}
