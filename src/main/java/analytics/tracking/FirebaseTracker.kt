/*
 * Logs Firebase Analytics events for account, authorization, registration, trade, banner, sign-in
 * failure, SPA and splash screens. Most events carry only the current user's id. That id is read
 * fresh from the user repository cache on each call through the getter properties, so the tracker
 * holds no user state. Every event goes through one private method that copies the string
 * parameters into a Bundle, or sends none when the map is null.
 */
package analytics.tracking

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.base.Result
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import java.util.TimeZone

class FirebaseTracker(
    private val userRepository: UserRepositoryContract,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val defaultPreference: DefaultPreference,
) : AnalyticsTracker() {

    /**
     * Read from the cache on every access, so a user who logs in or changes later is seen. A
     * Failure yields null.
     */
    private val userModelLazy
        get() = when (val result = userRepository.getCachedUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }

    /**
     * Built on every access from userModelLazy, so user_id is the current user's, or the empty
     * string when there is no user.
     */
    private val userIdParamsLazy
        get() = mapOf("user_id" to (getCurrentUser()?.id ?: ""))

    fun getCurrentUser() = userModelLazy

    fun getUserIdParams() = userIdParamsLazy

    override fun trackClickAccountCard() {
        logEvent("click_account_card", getUserIdParams())
    }

    override fun trackOpenAccountScreen(language: String) {
        logEvent("open_my_accounts_main_screen", getUserIdParams())
    }

    /**
     * Language is read from preferences and user_id from the cached user, both on each call.
     */
    override fun trackSuccessAuthorization() {
        logEvent(
            event = "success_authentication",
            params = mapOf(
                "user_id" to (getCurrentUser()?.id ?: ""),
                "language" to defaultPreference.language
            )
        )
    }

    /**
     * Opening the authorization screen and opening registration send no parameters at all; both
     * pass null to logEvent.
     */
    override fun trackOpenAuthorization() {
        logEvent("open_authorization", null)
    }

    override fun trackSuccessRegistration(country: String, google: Boolean, phone: Boolean) {
        logEvent("success_registration", getUserIdParams())
    }

    override fun trackOpenRegistration() {
        logEvent("open_registration", null)
    }

    override fun trackClickTrade(account: AccountAnalyticsModel, type: String, isSuccess: Boolean) {
        logEvent("click_trade_cta", getUserIdParams())
    }

    override fun trackClickBannerButton(endpoint: String) {
        logEvent("click_banner_cta", getUserIdParams())
    }

    /**
     * Failure events carry only the message and have no user_id, unlike most other events here.
     */
    override fun trackFailureSignIn(message: String) {
        logEvent(
            event = "failure_sign_in",
            params = mapOf("message" to (message.orEmpty()))
        )
    }

    override fun trackFailureSignUp(message: String) {
        logEvent(
            event = "failure_sign_up",
            params = mapOf("message" to (message.orEmpty()))
        )
    }

    override fun trackSpaLoaded(
        userAgent: String,
        fromIcon: Boolean,
        ssoLoadingDuration: String,
        spaLoadingDuration: String,
        spaRenderingDuration: String,
        pageName: String,
    ) {
        // getCurrentUser is called twice, so the cache is read once for the id and again for the
        // country; if no user is found on either read, that key gets an empty string. fromIcon is
        // sent under the key wifi as the text true or false.
        val params = mapOf(
            "user_id" to (getCurrentUser()?.id ?: ""),
            "user_country" to (getCurrentUser()?.country?.name ?: ""),
            "user_agent" to userAgent,
            "wifi" to fromIcon.toString(),
            "sso_loading_duration" to ssoLoadingDuration,
            "spa_loading_duration" to spaLoadingDuration
        )
        logEvent("open_spa", params)
    }

    override fun trackOpenSplashScreen(value: Boolean) {
        // Sends the display name of the device's default time zone, in the default locale.
        val timeZone = TimeZone.getDefault().displayName
        val params = mapOf(
            "dark_mode" to value.toString(),
            "user_id" to (getCurrentUser()?.id ?: ""),
            "time_zone" to timeZone
        )
        logEvent("open_app", params)
    }

    /**
     * A null map sends the event with no parameters. Otherwise each entry is stored in the Bundle
     * with putString, including entries whose value is null.
     */
    private fun logEvent(event: String, params: Map<String, String?>?) {
        val convertedParams = params?.let {
            Bundle().apply {
                params.forEach { putString(it.key, it.value) }
            }
        }
        firebaseAnalytics.logEvent(event, convertedParams)
    }
}
