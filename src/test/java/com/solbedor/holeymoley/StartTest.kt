/*
 * Robolectric tests of the launch path: the launcher intent opens StartActivity, which sends a
 * signed-out user to AuthActivity and finishes, and sends a signed-in user to GamesListActivity
 * after at least a second. The tests drive the main looper through the shared helpers start and
 * waitFor. They read each activity StartActivity asked for with nextStartedClass, which takes it
 * off the application's queue.
 */
package com.solbedor.holeymoley

import com.google.firebase.auth.FirebaseAuth
import com.solbedor.holeymoley.data.AuthenticationRepository
import com.solbedor.holeymoley.data.VenueRepositoryImpl
import com.solbedor.holeymoley.presentation.auth.AuthActivity
import com.solbedor.holeymoley.presentation.gamesList.GamesListActivity
import com.solbedor.holeymoley.presentation.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun signedOutUserLandsOnSignUpAndVenuesAreStored() {
        assertTrue(app() is HoleyMoleyApplication)
        val intent = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        assertEquals(StartActivity::class.java.name, intent.component!!.className)
        val activity = start(StartActivity::class.java, intent)

        assertEquals(AuthActivity::class.java.name, nextStartedClass())
        assertTrue(activity.isFinishing)
        // The venues are stored off the main thread, so the test polls, idling the looper between
        // checks, for up to ten seconds.
        waitFor("venues") { VenueRepositoryImpl().getAvailablePlaces().isNotEmpty() }
        val places = VenueRepositoryImpl().getAvailablePlaces()
        assertEquals(listOf("Putt Hollow Adventure Golf", "Mole Hill Mini Golf", "Lunar Links Crazy Golf"), places.map { it.name })
        // hole ids are "<place id>-<course name>-<index>"
        assertEquals(listOf("2-Meadow-0", "2-Meadow-1", "2-Meadow-2", "2-Meadow-3"), places[1].courses[1].holes.map { it.id })
    }

    @Test
    fun signedInUserLandsOnGamesListAfterOneSecond() {
        // Signing up here leaves a current user, so StartActivity takes the signed-in path.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("start@example.com", AuthenticationRepository.PASSWORD)
        val started = System.currentTimeMillis()
        start(StartActivity::class.java)

        // (a slow machine may take the whole second to create the screen)
        if (System.currentTimeMillis() - started < 1000) assertNull(shadowOf(app()).peekNextStartedActivity())
        // Peeking leaves the intent queued, so nextStartedClass below can still take it.
        waitFor("games list") { shadowOf(app()).peekNextStartedActivity() != null }
        assertTrue(System.currentTimeMillis() - started >= 1000)
        assertEquals(GamesListActivity::class.java.name, nextStartedClass())
    }
}
