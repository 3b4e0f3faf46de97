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
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import com.stopwatch.ex.rev.R
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dispatchedEventsReachMixpanelAmplitudeAndOneSignalUnderTheirOwnNames() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val user = Gson().fromJson("""{"id":"u-7","email":"trader@test.example"}""", UserModel::class.java)
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepositoryContract::class.java)) { _, _, _ ->
            Result.Success(user)
        } as UserRepositoryContract
        val preferences = AppPreferences(context.getSharedPreferences("trackers", Context.MODE_PRIVATE))
        val locale = LocaleHelper(preferences)
        val amplitude = Amplitude(Configuration("", context))
        val send = SendAnalyticsEvent(AnalyticsDispatcher(listOf(
            MixpanelTracker(context), AnalyticsTracker(users, amplitude, locale, preferences), OneSignalUserSync(users, locale)
        )))

        val mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN").tracked
        val before = mixpanel.size // the stand-in is shared with the app's own trackers in other tests
        send(AnalyticsEvent.OpenRegistration)
        send(AnalyticsEvent.SuccessAuthorization)
        assertEquals(listOf("Click get started button"), mixpanel.drop(before).map { it.first })
        assertEquals(listOf("Click get started button"), amplitude.tracked.map { it.eventType })
        assertEquals("u-7" to "trader@test.example", OneSignal.externalUserId to OneSignal.email)

        send(AnalyticsEvent.UserDataCleared)
        assertEquals("" to null, OneSignal.externalUserId to OneSignal.email)
    }
}
