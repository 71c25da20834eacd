/*
 * Shows a fixed list of places as rows, one per Place, each with its name and address. Tapping a
 * row posts OnPlaceClicked carrying that place on the RxBus, so the selection reaches whoever
 * subscribes to the bus rather than a callback handed to the adapter.
 */
package com.solbedor.holeymoley.presentation.selectPlace

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.inflate
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.rx.RxBus
import kotlinx.android.synthetic.main.li_place.view.*
import javax.inject.Inject

class PlacesAdapter(private val places: List<Place>) : RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder>() {

    override fun getItemCount() = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {

        val view = parent.inflate(R.layout.li_place)

        return PlaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(places[position])
    }


    inner class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var bus: RxBus

        init {
            // Each holder is injected as it is built, so bus is set before bind attaches a click
            // listener that uses it.
            HoleyMoleyApplication.component.inject(this)
        }


        fun bind(place: Place) {

            with(itemView) {
                placeName.text = place.name
                placeAddress.text = place.address
                
                setOnClickListener {
                    bus.post(NewGameEvents.OnPlaceClicked(place))
                }
            }
        }
    }
}
