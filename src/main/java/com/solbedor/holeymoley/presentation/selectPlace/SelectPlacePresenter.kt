/*
 * Keeps the selection state of the place screen and drives the view through its show and hide
 * methods. The list comes from the repository when the view is attached. A place can then be
 * picked from the list or found as the nearest one by a repository lookup that runs on the io
 * scheduler and reports on the main thread. All view calls are null-safe, so they do nothing while
 * no view is attached.
 */
package com.solbedor.holeymoley.presentation.selectPlace

import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.data.NewGameRepository
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.presentation.base.BasePresenter
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelectPlacePresenter @Inject constructor(private val repository: NewGameRepository) : BasePresenter<SelectPlaceView>() {


    private var isListVisible = false

    private var selectedPlace: Place? = null


    override fun onViewAttached() {
        super.onViewAttached()

        val places = repository.getAvailablePlaces()

        view?.preparePlacesList(places)
    }


    fun onSearchNearestClicked() {
        view?.requestLocationAccess()
    }


    /**
     * Toggles the list. Closing it restores either the chosen place with its rules and next button
     * or, when nothing has been chosen yet, the nearest-search button.
     */
    fun onSelectPlaceClicked() {

        if (isListVisible) {

            if (selectedPlace != null) {

                view?.showRules()

                view?.showNextBtn()

                view?.showSelectedPlaceInfo(selectedPlace!!)
            } else {
                view?.showFindNearestPlaceBtn()
            }

            view?.hidePlacesList()

            isListVisible = false
        } else {

            view?.hideFindNearestPlaceBtn()

            view?.hideRules()

            view?.showPlacesList()

            isListVisible = true
        }
    }


    fun onPlaceSelected(place: Place) {
        isListVisible = false

        selectedPlace = place

        view?.showSelectedPlaceInfo(place)
        view?.hidePlacesList()
        view?.showNextBtn()
        view?.showRules()
    }


    fun onNextBtnClicked() {
        // The !! holds because this class calls showNextBtn only after selectedPlace has been set.
        view?.onPlaceSelected(selectedPlace!!)
    }


    fun onLocationPermissionGranted() {

        view?.showSearchProgress()

        repository.getNearestPlace().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.hideSearchProgress()

            selectedPlace = it!!

            view?.hideFindNearestPlaceBtn()
            view?.showSelectedPlaceInfo(it)
            view?.showNextBtn()
            view?.showRules()
        }, {
            view?.hideSearchProgress()

            view?.showMsg(R.string.cant_find_nearest_place_msg)
        })
    }


    fun onLocationPermissionNotGranted() {

        view?.showMsg(R.string.permission_not_granted_msg)
    }

}
