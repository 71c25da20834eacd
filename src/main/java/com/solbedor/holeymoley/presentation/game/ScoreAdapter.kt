/*
 * Shows one editable score row per player, with the running total and a cup for the favourite.
 * Edits are cleaned down to an optional minus sign and digits, and a changed value is posted on
 * the RxBus as OnScoreChanged. Each row finds its player's score through the item view's tag,
 * which bind sets before filling the field.
 */
package com.solbedor.holeymoley.presentation.game

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.afterTextChanged
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.inflate
import com.solbedor.holeymoley.models.PlayerScoreDataWrapper
import com.solbedor.holeymoley.rx.GameEvents
import com.solbedor.holeymoley.rx.RxBus
import com.solbedor.holeymoley.show
import kotlinx.android.synthetic.main.li_score.view.*
import javax.inject.Inject
import kotlin.text.toIntOrNull

class ScoreAdapter(var scores: List<PlayerScoreDataWrapper>): RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {
    override fun getItemCount(): Int {
        return scores.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder = ScoreViewHolder(parent.inflate(R.layout.li_score))

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        holder.bind(scores[position])
    }

    inner class ScoreViewHolder(view: View): RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var bus: RxBus

        init {
            HoleyMoleyApplication.component.inject(this)
            // Posts only when the parsed number differs from the stored score, so bind's own
            // setText of the same value sends nothing. Empty text or a lone minus parses to null,
            // and that null is posted as the new score.
            itemView.scoreEditText.afterTextChanged {
                val score = itemView.tag as PlayerScoreDataWrapper
                if (it.toIntOrNull() != score.playerScore.score) {
                    bus.post(GameEvents.OnScoreChanged(score, it.toIntOrNull()))
                }
            }
            // Sanitizes input by keeping the digits and putting back one leading minus only if
            // exactly one was typed. So "1-2a" becomes "-12", while "--3" becomes "3".
            itemView.scoreEditText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // The watcher is removed while rewriting, since replace would fire it again
                    // and recurse.
                    itemView.scoreEditText.removeTextChangedListener(this)
                    val minusesCount = editable.toString().filter { it == '-' }.count()
                    var numbersOnly = editable.toString().filter { it.isDigit() }
                    if (minusesCount == 1) {
                        numbersOnly = "-$numbersOnly"
                    }
                    //here we remove restrictions
                    val filters = editable.filters
                    // Input filters are cleared so they cannot reject or alter the replacement,
                    // and they are restored right after.
                    editable.filters = arrayOf()
                    //here we replace
                    editable.replace(0, editable.length, numbersOnly, 0, numbersOnly.length)
                    //here we set restrictions
                    editable.filters = filters
                    itemView.scoreEditText.addTextChangedListener(this)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        fun bind(score: PlayerScoreDataWrapper) {
            itemView.scorePlayerNameTextView.text = score.playerScore.player.name
            itemView.scoreTotalTextView.text = score.total.toString()
            // The tag is set before setText, so any change watcher fired by setText reads this
            // row's score, not the one the recycled view held before.
            itemView.tag = score
            itemView.scoreEditText.setText(score.playerScore.score?.toString() ?: "")

            if(score.favourite) {
                itemView.scoreCupImageView.show()
            } else {
                itemView.scoreCupImageView.hide()
            }
        }

    }


}
