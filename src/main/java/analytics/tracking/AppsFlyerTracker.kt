/*
 * Sends AppsFlyer events for login, account opening, deposit start and completed registration, all
 * through one private helper. That helper adds the same extra keys to every event: media and
 * campaign push values read from preferences, and a trigger timestamp. Before logging,
 * registration also sets the AppsFlyer customer user id from the cached user.
 */
package analytics.tracking

import app.analytics2.AnalyticsTracker
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.elredex.domain.model.base.Result
import mappers.toAppsFlyerAdditional
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract

class AppsFlyerTracker(
    private val context: Context,
    private val userRepository: UserRepositoryContract,
    private val appsFlyer: AppsFlyerLib,
    private val defaultPreference: DefaultPreference,
) : AnalyticsTracker() {

    override fun trackSuccessAuthorization() {
        trackEvent("af_login", emptyMap())
    }

    override fun trackSuccessOpenAccount() {
        trackEvent("open_account_success", emptyMap())
    }

    override fun trackOpenDeposit() {
        trackEvent("af_initiated_deposit", emptyMap())
    }

    override fun trackSuccessRegistration(country: String, google: Boolean, phone: Boolean) {
        // A Failure from the cache gives an empty user code, and that empty code is also set as
        // the customer user id below.
        val userCode = when(val result = userRepository.getCachedUser()) {
            is Result.Success -> result.value.id
            is Result.Failure -> ""
        }
        // google is checked before phone, so when both flags are true the google label wins; when
        // neither is true, a dash is sent.
        val socialNetwork = when {
            google -> "google"
            phone -> "facebook"
            else -> "—"
        }
        appsFlyer.setCustomerUserId(userCode)
        trackEvent(
            "af_complete_registration",
            mapOf(
                "USER_CODE" to userCode,
                "social_network" to socialNetwork
            )
        )
    }

    private fun trackEvent(
        eventName: String,
        values: Map<String, Any>,
    ) {
        // The caller's values go in first, so a caller key named media_push, campaign_push or
        // triggered_at would be overwritten by the shared values added after it.
        val params = mutableMapOf<String, Any>().apply {
            putAll(values)
            val additional = defaultPreference.toAppsFlyerAdditional()
            val mediaSource = additional.mediaSourcePush.orEmpty()
            val campaign = additional.campaignPush.orEmpty()
            putAll(
                mapOf(
                    "media_push" to mediaSource,
                    "campaign_push" to campaign,
                )
            )
            put("triggered_at", System.currentTimeMillis())
        }
        appsFlyer.logEvent(context, eventName, params)
    }
}
