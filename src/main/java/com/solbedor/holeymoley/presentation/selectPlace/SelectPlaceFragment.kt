/*
 * Passive view for choosing a place: it turns taps into presenter calls and carries out the
 * presenter's show and hide requests on its layout. Taps on the info row, the next button and the
 * nearest-search button, plus OnPlaceClicked events from the list rows via the bus, all go to the
 * presenter, which answers by calling methods here. The location flow starts in
 * requestLocationAccess and ends either in an immediate presenter callback or in a system request
 * whose answer returns through onRequestPermissionsResult. A confirmed choice leaves the screen as
 * an OnPlaceSelected event on the bus.
 */
package com.solbedor.holeymoley.presentation.selectPlace

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.helpers.ViewAnimationHelper
import com.solbedor.holeymoley.isVisible
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.presentation.base.BaseMvpFragment
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.toast
import com.solbedor.holeymoley.ui.DividerItemDecoration
import kotlinx.android.synthetic.main.fr_select_place.*
import javax.inject.Inject

class SelectPlaceFragment : BaseMvpFragment<SelectPlaceView, SelectPlacePresenter>(), SelectPlaceView {

    companion object {
        /**
         * Tags the location request made in requestLocationAccess, so onRequestPermissionsResult
         * ignores results for any other request.
         */
        private val LOCATION_PERMISSION_REQUEST_CODE = 1
    }

    @Inject
    lateinit var selectPlacePresenter: SelectPlacePresenter


    override val presenter get() = selectPlacePresenter


    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection comes before super.onCreate so selectPlacePresenter is set before any
        // base-class code run from onCreate can reach getPresenter(); reading the lateinit earlier
        // would throw.
        HoleyMoleyApplication.component.inject(this)

        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_select_place, container, false)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {

            // an interrupted request delivers empty results
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only index 0 is read, and the request lists coarse location first, so this is
                // the coarse location result.
                presenter.onLocationPermissionGranted()
            } else {
                presenter.onLocationPermissionNotGranted()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {

            selectPlaceGoNextBtnTextView.setOnClickListener { presenter.onNextBtnClicked() }

            selectPlaceSearchNearestBtnTextView.setOnClickListener { presenter.onSearchNearestClicked() }

            selectPlaceInfoRelativeLayout.setOnClickListener { presenter.onSelectPlaceClicked() }


            // Row taps from PlacesAdapter arrive here as bus events and become the presenter's
            // selection.
            rxBusSubscriber.subscribe<NewGameEvents.OnPlaceClicked> { presenter.onPlaceSelected(it.place) }
        }

        // The view is handed to the presenter only after every listener and the bus subscription
        // are in place.
        presenter.view = this
    }


    override fun preparePlacesList(places: List<Place>) {

        selectPlacePlacesRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

        val dividerItemDecoration = DividerItemDecoration(resources.getDrawable(R.drawable.divider))
        selectPlacePlacesRecyclerView.addItemDecoration(dividerItemDecoration)

        selectPlacePlacesRecyclerView.setAdapter(PlacesAdapter(places))
    }


    override fun showSelectedPlaceInfo(place: Place) {

        selectPlaceAllHousesTextView.hide()
        placeRootLinearLayout.show()

        placeName.text = place.name
        placeAddress.text = place.address
    }


    override fun requestLocationAccess() {

        // Only fine location is checked here; if it is already held, the presenter is told
        // straight away and no system dialog appears.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // A request is made only when no rationale is due. Otherwise the presenter hears at once
            // that the permission is not granted.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {

                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
            } else {
                presenter.onLocationPermissionNotGranted()
            }
        } else {
            presenter.onLocationPermissionGranted()
        }
    }


    override fun showSearchProgress() {
        selectPlaceSearchNearestBtnTextView.hide()
        selectPlaceSearchProgressLinearLayout.show()
    }


    override fun hideSearchProgress() {
        selectPlaceSearchNearestBtnTextView.show()
        selectPlaceSearchProgressLinearLayout.hide()
    }


    override fun showNextBtn() {

        // The visibility guard keeps a repeated call from restarting the slide-in. The button
        // starts one full height below its resting place and moves up to 0, e.g. from 120 to 0 for
        // a button 120 pixels tall.
        if (!selectPlaceGoNextBtnTextView.isVisible()) {

            selectPlaceGoNextBtnTextView.show()

            ViewAnimationHelper.slideY(selectPlaceGoNextBtnTextView, selectPlaceGoNextBtnTextView.height.toFloat(), 0f)
        }
    }


    override fun hideNextBtn() {

        if (selectPlaceGoNextBtnTextView.isVisible()) {
            // hide is handed to slideY rather than called first, so the button stays on screen
            // while it slides down by its own height.
            ViewAnimationHelper.slideY(selectPlaceGoNextBtnTextView, 0f, selectPlaceGoNextBtnTextView.height.toFloat()) {
                selectPlaceGoNextBtnTextView.hide()
            }
        }
    }


    override fun showFindNearestPlaceBtn() {
        selectPlaceNearestSearchLinearLayout.show()
    }


    override fun hideFindNearestPlaceBtn() {
        selectPlaceNearestSearchLinearLayout.hide()
    }


    override fun showPlacesList() {
        selectPlacePlacesRecyclerView.show()

        // The arrow turns from 0 to 180 degrees as the list opens; hidePlacesList turns it back.
        updateIndicator(0f, 180f)
    }


    override fun hidePlacesList() {
        selectPlacePlacesRecyclerView.hide()

        updateIndicator(180f, 0f)
    }


    private fun updateIndicator(from: Float, to: Float) {

        // Rotation is animated on the arrow's ROTATION property over 200 ms, starting from the
        // given angle rather than the current one.
        ObjectAnimator.ofFloat(selectPlaceInfoArrowImageView, View.ROTATION, from, to).apply {
            duration = 200
            start()
        }
    }


    override fun showRules() {
        selectPlaceClubRulesScrollView.show()
    }


    override fun hideRules() {
        selectPlaceClubRulesScrollView.hide()
    }


    override fun onPlaceSelected(selectedPlace: Place) {
        // Unlike the OnPlaceClicked events from list rows, this event is posted only once the
        // presenter confirms the choice through the next button.
        rxBus.post(NewGameEvents.OnPlaceSelected(selectedPlace))
    }


    override fun showMsg(stringResId: Int) {
        // The resource id is resolved to text here, so the presenter deals only in string ids.
        activity.toast(getString(stringResId))
    }

}
