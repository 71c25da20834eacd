/*
 * Lists a course's holes as tappable rows and reports a tap on the shared RxBus as an
 * OnHoleClicked event instead of through a callback. Every row gets the same flag tint and text
 * color given to the constructor.
 */
package com.solbedor.holeymoley.presentation.game

import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.inflate
import com.solbedor.holeymoley.models.Hole
import com.solbedor.holeymoley.rx.GameEvents
import com.solbedor.holeymoley.rx.RxBus
import kotlinx.android.synthetic.main.li_hole.view.*
import javax.inject.Inject

class HolesAdapter(private val holes: List<Hole>, private val flagColor: Int, private val textColor: Int) : RecyclerView.Adapter<HolesAdapter.HoleViewHolder>() {
    override fun getItemCount(): Int {
        return holes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoleViewHolder = HoleViewHolder(parent.inflate(R.layout.li_hole))

    override fun onBindViewHolder(holder: HoleViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HoleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var bus: RxBus

        /**
         * Each holder gets its bus injected from the application component when it is created, so
         * the bus is set before any bind uses it.
         */
        init {
            HoleyMoleyApplication.component.inject(this)
        }

        fun bind(position: Int) {
            val hole = holes[position]
            // SRC_ATOP tints the number badge's background with the flag color while keeping its
            // drawn shape.
            itemView.holeNumberTextView.background.setColorFilter(flagColor, PorterDuff.Mode.SRC_ATOP)
            itemView.holeNumberTextView.setTextColor(textColor)
            itemView.holeNumberTextView.text = hole.number.toString()
            itemView.holeParTextView.text = "${itemView.context.getString(R.string.par)} ${hole.par}"

            itemView.holeNameTextView.enableSizeCache(true)
            itemView.holeNameTextView.text = hole.name

            // The listener is set again on every bind, so a recycled row posts the hole it
            // currently shows, not the one it showed before.
            itemView.setOnClickListener { bus.post(GameEvents.OnHoleClicked(hole)) }
        }

    }
}
