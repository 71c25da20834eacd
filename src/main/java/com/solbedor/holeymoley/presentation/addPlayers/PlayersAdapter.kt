/*
 * Shows an editable list of player name rows followed by a footer row that adds a player, backed
 * by one shared players list that starts with a single empty Player. Each name edit, row removal
 * or footer addition changes that list and posts OnPlayerListChanged with it on the injected
 * RxBus. Each row's index is kept in itemView.tag by bind, so the text listener attached once in
 * init updates the row currently bound.
 */
package com.solbedor.holeymoley.presentation.addPlayers

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.afterTextChanged
import com.solbedor.holeymoley.inflate
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.rx.RxBus
import kotlinx.android.synthetic.main.li_player.view.*

import javax.inject.Inject

class PlayersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val players = ArrayList<Player>().apply { add(Player()) }

    /**
     * With two players the count is three: positions 0 and 1 are players and 2 is the footer.
     */
    override fun getItemCount() = players.size + 1 // 1 for footer


    override fun getItemViewType(position: Int): Int {
        return if (position == players.size) TYPE_FOOTER else TYPE_PLAYER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PLAYER) PlayerViewHolder(parent.inflate(R.layout.li_player))
        else FooterViewHolder(parent.inflate(R.layout.li_player_footer))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows need no binding, since their click handler is set once at creation.
        if (holder is PlayerViewHolder) holder.bind(position)
    }

    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view), TextWatcher {

        @Inject
        lateinit var bus: RxBus

        init {
            // Fills bus before the listeners below can post to it.
            HoleyMoleyApplication.component.inject(this)

            itemView.playerNameEditText.afterTextChanged {

                if(it.isNotEmpty())
                itemView.playerNameHintTextView.visibility = View.GONE
                else
                    itemView.playerNameHintTextView.visibility = View.VISIBLE

                // Reads the index stored by bind, because a holder can be rebound to a different
                // row after this listener is attached.
                players[itemView.tag as Int].name = it
                bus.post(NewGameEvents.OnPlayerListChanged(players))
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        fun bind(position: Int) {
            itemView.playerNumberTextView.text = (position + 1).toString()
            itemView.tag = position
            itemView.playerNameEditText.filters = arrayOf(InputFilter.AllCaps())

            // Only the last row takes focus, and only while its name is empty, as with a row just
            // added from the footer.
            if (position == players.size - 1) {
                if (players[position].name.isNullOrEmpty()) itemView.playerNameEditText.requestFocus()
            }

            itemView.playerNameEditText.setText(players[position].name)

            itemView.playerRemoveImageView.setOnClickListener {

                players.removeAt(position)
                bus.post(NewGameEvents.OnPlayerListChanged(players))
                // Redraws every row so numbers and tags match the shortened list.
                notifyDataSetChanged()
            }
        }

    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject
        lateinit var bus: RxBus

        init {
            HoleyMoleyApplication.component.inject(this)

            itemView.setOnClickListener {
                // Caps the list at five players, so further taps do nothing.
                if (players.size < 5) {
                    players.add(Player())
                    notifyDataSetChanged()
                    bus.post(NewGameEvents.OnPlayerListChanged(players))
                }
            }
        }
    }

    companion object {
        /**
         * Codes returned by getItemViewType and checked in onCreateViewHolder.
         */
        val TYPE_PLAYER = 0
        val TYPE_FOOTER = 1
    }

}
