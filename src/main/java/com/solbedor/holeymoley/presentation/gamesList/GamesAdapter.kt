/*
 * Flattens a list of games into RecyclerView rows made of section headers and game entries. The
 * listItems list is built once, when the adapter is created, and each position's entry gives its
 * type. onCreateViewHolder uses that type to pick the header or game layout, and onBindViewHolder
 * fills the row with the header title or the game. Tapping a game row posts a selection event on
 * the injected bus instead of calling a listener directly.
 */
package com.solbedor.holeymoley.presentation.gamesList

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.inflate
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.models.GameDataWrapper
import com.solbedor.holeymoley.rx.GameEvents
import com.solbedor.holeymoley.rx.RxBus
import kotlinx.android.synthetic.main.li_game.view.*
import kotlinx.android.synthetic.main.li_games_header.view.*
import javax.inject.Inject

class GamesAdapter(private val games: List<GameDataWrapper>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TYPE_HEADER = 0
        val TYPE_GAME = 1
    }

    /**
     * For games [ongoing, finished, finished] the list becomes [ongoing header, game, completed
     * header, game, game], which is five rows; an empty games list gives no rows at all.
     */
    val listItems: ArrayList<ListItemWrapper> = if (games.isNotEmpty()) {
        arrayListOf<ListItemWrapper>().also { list ->
            if (!games[0].game.finished) {
                list.add(ListItemWrapper(TYPE_HEADER, titleResId = R.string.ongoing_games))
            }

            // The completed-games header goes in front of the first finished game
            var headerAdded = false
            games.forEach { game ->
                if (!headerAdded && game.game.finished) {
                    list.add(ListItemWrapper(TYPE_HEADER, titleResId = R.string.completed_games))
                    headerAdded = true
                }

                list.add(ListItemWrapper(TYPE_GAME, game = game))
            }
        }
    } else {
        arrayListOf()
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(headerTitleResId: Int) {
            itemView.gameHeaderTextView.setText(headerTitleResId)
        }
    }

    inner class GameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var bus: RxBus

        init {
            // Injection runs when the holder is created, so bus is set before any click handler
            // can use it.
            HoleyMoleyApplication.component.inject(this)
            itemView.gameClubNameTextView.enableSizeCache(true)
            itemView.gameWinnerTextView.enableSizeCache(true)
        }

        fun bind(game: GameDataWrapper) {
            with(itemView) {
                gameClubNameTextView.text = game.game.place?.name
                // With no winner, the winner text view is hidden; a reused row shows it again.
                game.winner?.let {
                    gameWinnerTextView.text = it.name
                    gameWinnerTextView.show()
                } ?: gameWinnerTextView.hide()

                // Dates are shown as day/month/year with a four-digit year.
                gameDateTextView.text = DateFormat.format("dd/MM/yyyy", game.game.date)
                gameTotalHolesTextView.text = "${game.holesCount}  ${context.getString(R.string.holes)}"

                // Each bind replaces the previous listener, so a reused row posts the game it
                // currently shows.
                setOnClickListener {
                    bus.post(GameEvents.OnGameSelected(game.game))
                }
            }
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun getItemViewType(position: Int): Int = listItems[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_HEADER gets the game layout.
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(parent.inflate(R.layout.li_games_header))
        } else {
            GameViewHolder(parent.inflate(R.layout.li_game))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // The !! calls hold because construction gives every header item a titleResId and
            // every game item a game.
            holder.bind(listItems[position].titleResId!!)
        } else {
            (holder as GameViewHolder).bind(listItems[position].game!!)
        }
    }

    /**
     * titleResId defaults to 0 rather than null, and game defaults to null, so a header item
     * carries no game.
     */
    inner class ListItemWrapper(
        val type: Int,
        val game: GameDataWrapper? = null,
        val titleResId: Int? = 0
    )
}
