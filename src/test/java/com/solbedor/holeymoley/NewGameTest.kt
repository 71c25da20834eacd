/*
 * Robolectric tests for creating a new game. Two tests drive NewGameActivity through choosing a
 * place, then courses, then players, once from the places list and once by a nearest-place search,
 * and then read the stored game back. Further tests cover denied location permission and a failed
 * location search. The place, course and player presenters are also tested on their own, each
 * given a recorder view that logs every call as a string and a stub repository that serves one
 * place. In the presenter tests the view is set before any event, because setting it makes the
 * presenter prepare its list.
 */
package com.solbedor.holeymoley

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.solbedor.holeymoley.data.GameRepositoryImpl
import com.solbedor.holeymoley.data.NewGameRepository
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.models.Player
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersPresenter
import com.solbedor.holeymoley.presentation.addPlayers.AddPlayersView
import com.solbedor.holeymoley.presentation.game.GameActivity
import com.solbedor.holeymoley.presentation.newGame.NewGameActivity
import com.solbedor.holeymoley.presentation.selectCourse.SelectCoursePresenter
import com.solbedor.holeymoley.presentation.selectCourse.SelectCourseView
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlacePresenter
import com.solbedor.holeymoley.presentation.selectPlace.SelectPlaceView
import io.realm.RealmList
import kotlinx.android.synthetic.main.ac_new_game.*
import kotlinx.android.synthetic.main.fr_add_players.*
import kotlinx.android.synthetic.main.fr_select_course.*
import kotlinx.android.synthetic.main.fr_select_place.*
import kotlinx.android.synthetic.main.li_player.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import rx.Observable
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewGameTest {

    @Test
    fun newGameFromThePlacesList() {
        storeVenues()
        val activity = start(NewGameActivity::class.java)
        // Before any tap, both the places list and the next button are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(activity.selectPlacePlacesRecyclerView.visibility, activity.selectPlaceGoNextBtnTextView.visibility))

        click(activity.selectPlaceInfoRelativeLayout)
        // Idling the looper for 300 ms lets the arrow finish turning to 180 degrees.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(180f, activity.selectPlaceInfoArrowImageView.rotation)
        assertEquals(View.GONE, activity.selectPlaceNearestSearchLinearLayout.visibility)
        // Row 1 is Mole Hill, the second stored place. Picking it shows its name and address,
        // closes the list and shows the club rules.
        click(activity.selectPlacePlacesRecyclerView.rows()[1])
        assertEquals(listOf("Mole Hill Mini Golf", "48 Canal Street, Manchester M1 3AB, United Kingdom"), activity.placeRootLinearLayout.texts())
        assertEquals(View.GONE, activity.selectPlacePlacesRecyclerView.visibility)
        assertEquals(View.VISIBLE, activity.selectPlaceClubRulesScrollView.visibility)
        click(activity.selectPlaceGoNextBtnTextView)

        chooseCoursesAndPlayers(activity)
        // The new game's id is read from the intent that starts GameActivity, and the new-game
        // screen finishes itself.
        val gameId = shadowOf(app()).nextStartedActivity.getLongExtra(GameActivity.KEY_GAME_ID, -1)
        assertTrue(activity.isFinishing)
        val game = GameRepositoryImpl().getGame(gameId)
        assertEquals("Mole Hill Mini Golf", game.place!!.name)
        assertEquals(listOf("Burrow"), game.courses.map { it.name })
        // The two players get ids 1 and 2 because no players were stored before in this test.
        assertEquals(listOf(1L to "ANN", 2L to "BOB"), game.players.map { it.id to it.name })
        // Each score id is the game id, the hole id and the player id joined by dashes. Burrow's
        // three holes times two players give six scores, ordered by hole and then by player.
        assertEquals(listOf("1-2-Burrow-0-1", "1-2-Burrow-0-2", "1-2-Burrow-1-1", "1-2-Burrow-1-2", "1-2-Burrow-2-1", "1-2-Burrow-2-2"),
                game.scores.map { it.id })
        assertTrue(game.scores.all { it.score == null })
    }

    @Test
    fun newGameAtTheNearestPlace() {
        storeVenues()
        // The location is simulated before the activity starts, so a fix is already there when the
        // search runs.
        shadowOf(app().getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location(53.48, -2.24))
        val activity = start(NewGameActivity::class.java)

        click(activity.selectPlaceSearchNearestBtnTextView)
        answerLocationRequest(activity, PackageManager.PERMISSION_GRANTED)
        // Polls until the found place's info is shown, because the search finishes asynchronously.
        waitFor("nearest place") { activity.placeRootLinearLayout.visibility == View.VISIBLE }
        assertEquals("Mole Hill Mini Golf", activity.placeName.text.toString())
        assertEquals(View.GONE, activity.selectPlaceNearestSearchLinearLayout.visibility)
        assertEquals(View.VISIBLE, activity.selectPlaceClubRulesScrollView.visibility)
        click(activity.selectPlaceGoNextBtnTextView)

        chooseCoursesAndPlayers(activity)
        val gameId = shadowOf(app()).nextStartedActivity.getLongExtra(GameActivity.KEY_GAME_ID, -1)
        assertEquals("Mole Hill Mini Golf", GameRepositoryImpl().getGame(gameId).place!!.name)
    }

    @Test
    fun nearestPlaceNeedsPermissionAndALocation() {
        storeVenues()
        var activity = start(NewGameActivity::class.java)
        click(activity.selectPlaceSearchNearestBtnTextView)
        answerLocationRequest(activity, PackageManager.PERMISSION_DENIED)
        // A denied request shows a message and does not search.
        assertEquals(string(R.string.permission_not_granted_msg), lastToast())
        // denied once: the next tap asks no more and says so again
        ShadowToast.reset()
        shadowOf(app().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        click(activity.selectPlaceSearchNearestBtnTextView)
        assertEquals(string(R.string.permission_not_granted_msg), lastToast())

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity = start(NewGameActivity::class.java)
        click(activity.selectPlaceSearchNearestBtnTextView)
        waitFor("search failed") { lastToast() == string(R.string.cant_find_nearest_place_msg) }
        assertEquals(View.VISIBLE, activity.selectPlaceSearchNearestBtnTextView.visibility)
        // After the failure the search button comes back and the progress row is hidden.
        assertEquals(View.GONE, activity.selectPlaceSearchProgressLinearLayout.visibility)
    }

    @Test
    fun withoutAStoredPlaceNoNearestIsFound() {
        val calls = mutableListOf<String>()
        // Wraps the stub repository but reports no nearest place.
        val presenter = SelectPlacePresenter(object : NewGameRepository by repository(Place()) {
            override fun getNearestPlace() = Observable.just<Place?>(null)
        })
        presenter.view = recorder<SelectPlaceView>(calls)
        presenter.onLocationPermissionGranted()
        waitFor("search ended") { calls.last() == "showMsg(${R.string.cant_find_nearest_place_msg})" }
        // An empty result ends in the same message as a failed search, and neither the next button
        // nor the hiding of the search button is triggered.
        assertFalse(calls.any { it.startsWith("hideFindNearestPlaceBtn") || it.startsWith("showNextBtn") })
    }

    @Test
    fun placeListToggle() {
        val calls = mutableListOf<String>()
        val place = Place(id = 7, name = "Club")
        val presenter = SelectPlacePresenter(repository(place))
        presenter.view = recorder<SelectPlaceView>(calls)
        // Setting the view at once fills the list with the repository's available places.
        assertEquals(listOf("preparePlacesList([$place])"), calls)

        calls.clear()
        presenter.onSelectPlaceClicked()
        presenter.onSelectPlaceClicked()
        // The first click opens the list; the second closes it and brings the search button back.
        // Without a chosen place the rules stay hidden.
        assertEquals(listOf("hideFindNearestPlaceBtn", "hideRules", "showPlacesList", "showFindNearestPlaceBtn", "hidePlacesList"), calls)

        presenter.onSelectPlaceClicked()
        presenter.onPlaceSelected(place)
        calls.clear()
        presenter.onSelectPlaceClicked()
        presenter.onSelectPlaceClicked()
        assertEquals(listOf("hideFindNearestPlaceBtn", "hideRules", "showPlacesList",
                "showRules", "showNextBtn", "showSelectedPlaceInfo($place)", "hidePlacesList"), calls)
        calls.clear()
        presenter.onNextBtnClicked()
        // Next passes the chosen place on to the view.
        assertEquals(listOf("onPlaceSelected($place)"), calls)
    }

    @Test
    fun courseNextButtonShowsWhileACourseIsSelected() {
        val calls = mutableListOf<String>()
        val (red, blue) = listOf(Course("Red"), Course("Blue"))
        val presenter = SelectCoursePresenter(repository(Place(courses = RealmList<Course>().apply { add(red); add(blue) })))
        // setData must come before the view is set, because setting the view loads the courses for
        // this place id.
        presenter.setData(0)
        presenter.view = recorder<SelectCourseView>(calls)
        presenter.onCourseClicked(red)
        presenter.onCourseClicked(blue)
        presenter.onCourseClicked(red)
        presenter.onCourseClicked(blue)
        // Red on shows next, blue on keeps it, red off keeps it while blue is still selected, and
        // blue off hides it. The list starts with an empty selection and the button hidden.
        assertEquals(listOf("prepareCoursesList([$red, $blue],[])", "hideNextButton", "showNextButton", "showNextButton",
                "showNextButton", "hideNextButton"), calls)
        presenter.onCourseClicked(blue)
        calls.clear()
        presenter.onNextBtnClicked()
        // Blue was selected again just before, so next passes only blue.
        assertEquals(listOf("onCoursesSelected([$blue])"), calls)
    }

    @Test
    fun playersWithoutANameAreLeftOut() {
        val calls = mutableListOf<String>()
        val presenter = AddPlayersPresenter()
        presenter.view = recorder<AddPlayersView>(calls)
        val (ann, blank, empty) = listOf(Player(name = "ANN"), Player(name = "  "), Player(name = ""))
        presenter.onPlayersListChanged(listOf(empty))
        presenter.onPlayersListChanged(listOf(blank, empty))
        presenter.onPlayersListChanged(listOf(ann, blank, empty))
        presenter.onNextBtnClicked()
        // Names that are empty or only spaces do not count: the button shows only once ANN is in
        // the list, and only ANN is passed on.
        assertEquals(listOf("preparePlayersList", "hideNextButton", "hideNextButton", "showNextButton", "showNextButton",
                "onPlayersSelected([$ann])"), calls)
    }

    /** Courses Mineshaft and Burrow on, Mineshaft off again; then players ANN and BOB. */
    private fun chooseCoursesAndPlayers(activity: NewGameActivity) {
        // On reaching the course step, its indicator is fully opaque and drawn with bg_circle.
        assertEquals(1f, activity.newGameIndicatorCoursesSignTextView.alpha)
        assertEquals(R.drawable.bg_circle, shadowOf(activity.newGameIndicatorCoursesImageView.drawable).createdFromResId)
        var rows = activity.selectCourseRecyclerView.rows()
        // Mole Hill's three courses with their hole counts, followed by a total row that starts at
        // 0.
        assertEquals(listOf(listOf("Mineshaft", "7", "holes"), listOf("Meadow", "4", "holes"), listOf("Burrow", "3", "holes"),
                listOf(string(R.string.total_holes), "0")), rows.map { it.texts() })
        assertEquals(View.GONE, activity.selectCourseGoNextBtnTextView.visibility)
        // Toggling rows 0, 2, 0 selects Mineshaft, then Burrow, then unselects Mineshaft, so only
        // Burrow remains and the total is its 3 holes.
        for (index in listOf(0, 2, 0)) click(activity.selectCourseRecyclerView.rows()[index])
        rows = activity.selectCourseRecyclerView.rows()
        assertEquals(listOf(false, false, true), rows.take(3).map { it.isSelected })
        assertEquals("3", rows[3].texts().last())
        click(activity.selectCourseGoNextBtnTextView)

        // Lets the switch to the players step finish before its views are checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(R.drawable.bg_circle, shadowOf(activity.newGameIndicatorPlayersImageView.drawable).createdFromResId)
        assertEquals(View.GONE, activity.addPlayersGoNextBtnTextView.visibility)
        // A typed name makes the next button appear. Row 305 expects the name shown upper-cased as
        // ANN.
        activity.addPlayersRecyclerView.rows()[0].playerNameEditText.setText("ann")
        assertEquals(View.VISIBLE, activity.addPlayersGoNextBtnTextView.visibility)
        keyboard(activity, true)
        // While the keyboard is up, the header, the step indicator and the players header are
        // hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(activity.headerParentLinearLayout.visibility,
                activity.newGameIndicatorRelativeLayout.visibility, activity.addPlayersHeaderTextView.visibility))
        keyboard(activity, false)
        assertEquals(View.VISIBLE, activity.addPlayersHeaderTextView.visibility)
        // The last row adds a player each time it is tapped.
        repeat(5) { click(activity.addPlayersRecyclerView.rows().last()) }
        assertEquals(6, activity.addPlayersRecyclerView.rows().size)
        activity.addPlayersRecyclerView.rows()[1].playerNameEditText.setText("bob")
        // Each tap removes whatever row is now at index 2, so three taps leave ANN, BOB and the
        // add row, numbered 1 and 2.
        repeat(3) { click(activity.addPlayersRecyclerView.rows()[2].playerRemoveImageView) }
        assertEquals(listOf(listOf("1", "ANN"), listOf("2", "BOB"), listOf(string(R.string.add_player))),
                activity.addPlayersRecyclerView.rows().map { it.texts().take(2) })
        click(activity.addPlayersGoNextBtnTextView)
    }

    /**
     * Checks that coarse and fine location were both requested, grants them in the shadow app when
     * the result is a grant, and delivers the same result for both to the activity.
     */
    private fun answerLocationRequest(activity: NewGameActivity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { result })
        idle()
    }

    private fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        // Stamps the fix with the current time.
        time = System.currentTimeMillis()
    }

    /**
     * Stub repository: writes do nothing, the one given place is both the only available place and
     * the nearest, its courses are the available courses, and create returns game id 1.
     */
    private fun repository(place: Place) = object : NewGameRepository {
        override fun setPlace(place: Place) {}
        override fun setCourses(courses: List<Course>) {}
        override fun setPlayers(players: List<Player>) {}
        override fun getAvailablePlaces() = listOf(place)
        override fun getNearestPlace() = Observable.just<Place?>(place)
        override fun getAvailableCourses(placeId: Long) = place.courses
        override fun create() = 1L
    }
}
