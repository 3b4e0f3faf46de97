/*
 * Builds three trackers directly, MixpanelTracker, AnalyticsTracker over Amplitude, and
 * OneSignalUserSync, behind one AnalyticsDispatcher. They share the Koin user repository, loaded
 * for a user signed in on a StubServer. The test then checks what each one records for the
 * dispatched events: Mixpanel and Amplitude each log one named event for the two sent. OneSignal
 * receives the user's id and e-mail, and UserDataCleared resets them.
 */
package services

import analytics.AnalyticsTracker
import analytics.SendAnalyticsEvent
import analytics.tracking.MixpanelTracker
import analytics.tracking.OneSignalUserSync
import android.content.Context
import app.analytics.AnalyticsDispatcher
import app.preferences.AppPreferences
import app.profile.UserRepositoryContract
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import stubserver.StubServer
import stubserver.signedIn

/** The app's trackers over its own user repository, the user signed in on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StubServer().apply { start() }

    @After
    fun stopServer() = server.stop()

    @Test
    fun dispatchedEventsReachMixpanelAmplitudeAndOneSignalUnderTheirOwnNames() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val userId = server.signedIn("trader@test.example").userId
        val users = GlobalContext.get().get<UserRepositoryContract>()
        runBlocking { users.updateUserData() } // as sign-in leaves it
        // Its own preferences file, so language and other settings here do not mix with the app's
        // preferences.
        val preferences = AppPreferences(context.getSharedPreferences("trackers", Context.MODE_PRIVATE))
        val locale = LocaleHelper(preferences)
        val amplitude = Amplitude(Configuration("", context))
        // Each event passes through every tracker in this order.
        val send = SendAnalyticsEvent(AnalyticsDispatcher(listOf(
            MixpanelTracker(context), AnalyticsTracker(users, amplitude, locale, preferences), OneSignalUserSync(users, locale)
        )))

        val mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN").tracked
        val before = mixpanel.size // the stand-in is shared with the app's own trackers in other tests
        send(AnalyticsEvent.OpenRegistration)
        send(AnalyticsEvent.SuccessAuthorization)
        // Only OpenRegistration maps to a Mixpanel event, named "Click get started button";
        // SuccessAuthorization adds none there.
        assertEquals(listOf("Click get started button"), mixpanel.drop(before).map { it.first })
        // Amplitude logs the same event name and also ignores SuccessAuthorization.
        assertEquals(listOf("Click get started button"), amplitude.tracked.map { it.eventType })
        // After the authorization event, OneSignal carries the signed-in user's id and e-mail from
        // the repository.
        assertEquals(userId to "trader@test.example", OneSignal.externalUserId to OneSignal.email)

        send(AnalyticsEvent.UserDataCleared)
        // Clearing user data resets OneSignal to an empty id and a null e-mail.
        assertEquals("" to null, OneSignal.externalUserId to OneSignal.email)
    }
}
