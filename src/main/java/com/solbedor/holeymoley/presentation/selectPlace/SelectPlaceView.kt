/*
 * Declares the display operations a select-place screen provides: showing messages and place
 * details, toggling the places list, search progress, rules and the find-nearest and next buttons,
 * reporting a chosen place and asking for location access.
 */
package com.solbedor.holeymoley.presentation.selectPlace

import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.presentation.base.BaseView

interface SelectPlaceView : BaseView {

    fun showMsg(stringResId: Int)

    fun showPlacesList()

    fun hidePlacesList()

    fun preparePlacesList(places: List<Place>)

    fun showSearchProgress()

    fun hideSearchProgress()

    fun showSelectedPlaceInfo(place: Place)

    fun onPlaceSelected(selectedPlace: Place)

    fun requestLocationAccess()

    fun showRules()

    fun hideRules()

    fun showFindNearestPlaceBtn()

    fun hideFindNearestPlaceBtn()

    fun showNextBtn()

    fun hideNextBtn()
}
