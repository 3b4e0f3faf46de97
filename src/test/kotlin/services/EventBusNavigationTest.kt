package services

import android.content.Intent
import android.os.Looper
import androidx.navigation.Navigation
import app.eventbus.EventBusHandler
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** Events handed to the app's bus move the started MainActivity to their screens. */
@RunWith(RobolectricTestRunner::class)
class EventBusNavigationTest {
    @Test
    fun signInTerminalAndSessionExpiredEachOpenTheirScreen() {
        val server = StubServer().apply { start() }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val nav = Navigation.findNavController(activity, R.id.navHostFragment)
            val deadline = System.currentTimeMillis() + 30_000
            while (nav.currentDestination?.id == R.id.splashFragment && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20)
            }
            val bus = GlobalContext.get().get<EventBusHandler>()
            fun send(event: EventBusModel): Int? {
                runBlocking { bus.handleEvent(event) }
                repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
                return nav.currentDestination?.id
            }
            assertEquals(R.id.signInFragment, send(EventBusModel.OpenSignInPage("trader@example.com")))
            assertEquals("trader@example.com", nav.currentBackStackEntry?.arguments?.getString("email"))
            assertEquals(R.id.terminalFragment, send(EventBusModel.OpenMt5Terminal("https://127.0.0.1/terminal", "MT5")))
            // Session expired clears the stack back to the splash, which (no session stored) routes on to the welcome page.
            assertEquals(R.id.welcomePageFragment, send(EventBusModel.SessionExpired))
            assertNull(nav.previousBackStackEntry)
        } finally {
            server.stop()
        }
    }
}
