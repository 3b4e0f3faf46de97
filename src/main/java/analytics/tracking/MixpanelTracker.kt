/*
 * Sends Mixpanel events for the registration, PIN, SPA, accounts and first-screen flows, with
 * string properties built from each call's arguments. The MixpanelAPI instance is created lazily,
 * on the first event that passes the remote config check. Each event is sent only if the
 * isMixpanelEnabled flag in Firebase Remote Config reads true at that moment.
 */
package analytics.tracking

import app.analytics2.AnalyticsTracker
import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelTracker(
    private val context: Context,
) : AnalyticsTracker() {

    /**
     * Built on first use from the stored context, so no instance is created while the flag stays
     * off.
     */
    private val mixpanelAPI by lazy {
        MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN")
    }

    override fun trackOpenedRegistration() {
        trackEvent("Opened registration screen", null)
    }

    override fun trackChooseRegistrationType(type: String) {
        trackEvent("Choose registration type", mapOf("registration_type" to type.orEmpty()))
    }

    /**
     * A null type is sent as an empty string.
     */
    override fun trackOpenCreatePin(type: String?) {
        trackEvent("Opened create pin code screen", mapOf("type" to type.orEmpty()))
    }

    override fun trackOpenCreateRepeatPin(type: String?) {
        trackEvent("Opened repeat pin code screen", mapOf("type" to type.orEmpty()))
    }

    override fun trackSuccessRegistration(country: String, google: Boolean, phone: Boolean) {
        trackEvent("Success registration", mapOf("country_of_residence" to country.orEmpty()))
    }

    override fun trackFailureSignUp(message: String) {
        trackEvent("Fail registration", mapOf("message" to message.orEmpty()))
    }

    /**
     * A null accountState is sent as an empty spa_link_type, and the user agent is sent as given.
     */
    override fun trackSpaOpened(userAgent: String, accountState: String?) {
        trackEvent("Opened spa screen", mapOf("spa_link_type" to accountState.orEmpty(), "user_agent" to userAgent))
    }

    override fun trackCloseSpaPage(fromIcon: Boolean) {
        trackEvent("Close spa screen", mapOf("from_icon" to fromIcon.toString()))
    }

    override fun trackOpenAccountScreen(language: String) {
        trackEvent("Open accounts screen", mapOf("app_language" to language.orEmpty()))
    }

    /**
     * This override reports the get-started click; opening the registration screen is reported by
     * trackOpenedRegistration.
     */
    override fun trackOpenRegistration() {
        trackEvent("Click get started button", null)
    }

    override fun trackClickRegistration(country: String, google: Boolean, phone: Boolean) {
        trackEvent("Click register button", mapOf(
            "country_of_residence" to country.orEmpty(),
            "is_partner_code_used" to google.toString(),
            "is_local_validation_passed" to phone.toString()
        ))
    }

    override fun trackSpaLoaded(
        userAgent: String,
        fromIcon: Boolean,
        ssoLoadingDuration: String,
        spaLoadingDuration: String,
        spaRenderingDuration: String,
        pageName: String,
    ) {
        // Unlike the Firebase tracker, this event keeps the rendering duration and page name, but
        // it does not send fromIcon.
        val params = mapOf(
            "spa_loading_duration" to spaLoadingDuration,
            "sso_loading_duration" to ssoLoadingDuration,
            "spa_rendering_duration" to spaRenderingDuration,
            "user_agent" to userAgent,
            "page_name" to pageName
        )
        trackEvent("Loaded spa screen", params)
    }

    override fun trackOpenFirstScreen(darkMode: Boolean) {
        trackEvent("Open first screen", mapOf("dark_mode" to darkMode.toString()))
    }

    private fun trackEvent(
        event: String,
        properties: Map<String, String?>?,
    ) {
        // Mixpanel tracking is switched on and off by a remote config flag.
        if (Firebase.remoteConfig.getBoolean("isMixpanelEnabled")) {
            // properties can be null here, as for the registration-screen and get-started events,
            // and is passed to trackMap unchanged.
            mixpanelAPI.trackMap(event, properties)
        }
    }
}
