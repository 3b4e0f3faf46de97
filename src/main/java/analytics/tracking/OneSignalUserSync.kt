package analytics.tracking

import app.analytics2.AnalyticsTracker
import com.elredex.domain.model.base.Result
import com.onesignal.p3_2
import locale.LocaleHelper
import app.profile.UserRepositoryContract

class OneSignalUserSync(
    private val userRepository: UserRepositoryContract,
    private val localeHelper: LocaleHelper,
) : AnalyticsTracker() {
    override fun trackBannerClose() {
        syncUser()
    }

    override fun trackFeatureToggle(country: String?, google: Boolean, phone: Boolean) {
        syncUser()
    }

    override fun trackLanguageChange(language: String) {
        p3_2.Z(language)
    }

    override fun trackRefreshAll() {
        p3_2.G()
        p3_2.H()
        p3_2.g()
        if (!p3_2.b0("removeExternalUserId()") && !p3_2.b0("removeExternalUserId()")) {
            p3_2.Y("", null)
        }
        p3_2.Z("")
    }

    /**
     * Runs for both triggers. With no cached user, the id and email are sent as empty strings.
     */
    private fun syncUser() {
        val currentUser = when(val result = userRepository.getCachedUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        val id = currentUser?.id.orEmpty()
        p3_2.Y(id, null)
        p3_2.X(currentUser?.email.orEmpty(), null)
        // The language is read from localeHelper on each sync.
        p3_2.Z(localeHelper.currentLanguage())
    }
}
