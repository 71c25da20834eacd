package com.solbedor.holeymoley

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solbedor.holeymoley.data.GameRepositoryImpl
import com.solbedor.holeymoley.data.NewGameRepositoryImpl
import com.solbedor.holeymoley.data.VenueRepositoryImpl
import com.solbedor.holeymoley.models.Place
import com.solbedor.holeymoley.models.Player
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

// Helpers shared by the Robolectric tests.

fun app() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds: Rx work on Schedulers.io() ends on other threads. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T {
    val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
    idle()
    return activity
}

/** The activity the app asked for last, opened as a device would open it. */
fun <T : Activity> follow(activityClass: Class<T>): T {
    val intent = shadowOf(app()).nextStartedActivity
    check(intent?.component?.className == activityClass.name) { "expected ${activityClass.simpleName}, got $intent" }
    return start(activityClass, intent)
}

fun nextStartedClass(): String? = shadowOf(app()).nextStartedActivity?.component?.className

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun string(id: Int): String = app().getString(id)

/** Measures and lays out the list so that it binds its rows, as a screen does. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The texts of the visible text views under this view, in layout order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** A view for a presenter that records each call as "name(arguments)". */
inline fun <reified V> recorder(calls: MutableList<String>): V =
        Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { _, method, args ->
            calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
            null
        } as V

/**
 * Makes the window taller than its visible frame, as a soft keyboard does, and runs the layout
 * listeners. The next pass of the main looper lays the window out again, as without a keyboard.
 */
fun keyboard(activity: Activity, shown: Boolean) {
    val root = activity.window.decorView
    val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
    root.layout(0, 0, root.width, frame.height() + if (shown) 500 else 0)
    root.viewTreeObserver.dispatchOnGlobalLayout()
}

fun click(view: View) {
    check(view.performClick()) { "nothing handled the click" }
    idle()
}

/** Stores the venues of places.json through the app's own repository. */
fun storeVenues(): List<Place> {
    var places: List<Place>? = null
    VenueRepositoryImpl().loadVenues().subscribe { places = it }
    waitFor("venues") { places != null }
    return VenueRepositoryImpl().getAvailablePlaces()
}

/** Creates a game through the app's own repository, as the new-game screens do. */
fun createGame(place: Place, courses: Int, vararg players: String): Long =
        NewGameRepositoryImpl(app()).run {
            setPlace(place)
            setCourses(place.courses.take(courses))
            setPlayers(players.map { Player(name = it) })
            create()
        }

/** Enters the same score for every hole of the game's first holes, for each player in turn. */
fun score(gameId: Long, vararg perPlayer: Int, holes: Int = Int.MAX_VALUE) {
    val repository = GameRepositoryImpl()
    val game = repository.getGame(gameId)
    val holeIds = game.courses.flatMap { it.holes }.take(holes).map { it.id }.toSet()
    game.scores.filter { it.holeId in holeIds }.forEach {
        repository.updateScore(it, perPlayer[game.players.indexOf(it.player)])
    }
}
