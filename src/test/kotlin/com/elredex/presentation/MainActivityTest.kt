/*
 * Runs MainActivity under Robolectric against its own StubServer, whose address reaches the app as
 * Remote Config's baseUrl before the activity is built. started() launches from the launcher
 * intent and pumps the main looper until the splash has routed onward. send() passes an event
 * straight to the EventBusHandler from Koin, then drains the main looper so navigation has settled
 * before any check. Tests then check the destination, back-stack arguments, started activities and
 * the stored deep link.
 */
package com.elredex.presentation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.crypto.StringCipher
import app.eventbus.EventBusHandler
import app.preferences.DefaultPreference
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** MainActivity as the host of app-wide events: the bus while it is started, and deep links it gets through onNewIntent. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started as this
     * field is set; stopServer ends it.
     */
    private val server = StubServer().apply { start() }
    /**
     * A getter rather than a stored value: it reads GlobalContext on each use, since each test's
     * Application starts Koin anew.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun stopServer() = server.stop()

    /** MainActivity from the launcher, once the splash has routed onward. */
    private fun started(): Pair<ActivityController<MainActivity>, NavController> {
        // Must run before buildActivity, so the app reads this server's address when it starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val nav = Navigation.findNavController(controller.get(), R.id.navHostFragment)
        // setup() returns once the activity is resumed, but the splash routes later; waiting here
        // lets each test begin from the screen the splash chose.
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        return controller to nav
    }

    /**
     * Pumps the main looper in steps of 100 ms of virtual time, with 20 ms real sleeps so
     * background threads can run, until done or 30 s of wall time pass; it never fails by itself,
     * and the assertion after it reports a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30)
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun send(event: EventBusModel) {
        // runBlocking waits for handleEvent to return; idle() then runs what it posted to the main
        // thread.
        runBlocking { koin.get<EventBusHandler>().handleEvent(event) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun busEventsNavigateOnlyWhileStarted() {
        val (controller, nav) = started()
        send(EventBusModel.OpenMt5Terminal("http://127.0.0.1/terminal", "MT5 #1"))
        assertEquals(R.id.terminalFragment, nav.currentDestination?.id)
        send(EventBusModel.OpenSignInPage("ann@example.com"))
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
        assertEquals("ann@example.com", nav.currentBackStackEntry?.arguments?.getString("email"))
        send(EventBusModel.UserBlocked(isBlocked = true, isFromSpa = true))
        assertEquals(R.id.blockedUserFragment, nav.currentDestination?.id)
        assertEquals(BlockedUserArgument(isBlocked = true, isBlockedDuplicated = false, isFromSpa = true),
            nav.currentBackStackEntry?.arguments?.getParcelable<BlockedUserArgument>("blockedUserArgument"))
        send(EventBusModel.OpenExternalUrl("https://example.org/terms"))
        assertEquals(Uri.parse("https://example.org/terms"), shadowOf(controller.get()).nextStartedActivity.data)
        val reached = mutableListOf<Int>()
        // NavController calls a new listener at once with the current destination; clear() drops
        // that id so reached holds only what SessionExpired causes.
        nav.addOnDestinationChangedListener { _, destination, _ -> reached += destination.id }
        reached.clear()
        send(EventBusModel.SessionExpired)
        // The splash may already have routed onward again: the first screen reached is what counts.
        assertEquals(R.id.splashFragment, reached.firstOrNull())
        // Once paused and stopped the activity is no longer started, so the next bus event is
        // expected to open nothing.
        controller.pause().stop()
        send(EventBusModel.OpenExternalUrl("https://example.org/privacy"))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun authDeepLinkThroughOnNewIntentOpensSignInWithItsEmail() {
        val (controller, nav) = started()
        // The email goes into the link encrypted with the app's own StringCipher, so the email
        // shown proves the link was decrypted.
        val link = "com.stopwatch.ex.rev://auth?email=" + koin.get<StringCipher>().encrypt("ann@example.com")
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        assertEquals("ann@example.com", nav.currentBackStackEntry?.arguments?.getString("email"))
        assertEquals("", koin.get<DefaultPreference>().deepLink)
    }

    @Test
    fun authDeepLinkArrivingWhileStoppedOpensSignInOnReturn() {
        val (controller, nav) = started()
        val link = "com.stopwatch.ex.rev://auth?email=" + koin.get<StringCipher>().encrypt("ann@example.com")
        controller.pause().stop()
        // The intent arrives while stopped; the sign-in screen is expected only after start() and
        // resume().
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        controller.start().resume()
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        assertEquals("ann@example.com", nav.currentBackStackEntry?.arguments?.getString("email"))
    }
}
