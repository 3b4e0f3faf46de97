/*
 * Keeps the OneSignal user in step with the app user. After login or registration it sets the
 * external user id, email and language from the cached user and the current locale. A language
 * change updates only the language. Clearing user data logs out email and SMS, clears
 * notifications, removes the external id and blanks the language.
 */
package analytics.tracking

import app.analytics2.AnalyticsTracker
import com.elredex.domain.model.base.Result
import com.onesignal.OneSignal
import locale.LocaleHelper
import app.profile.UserRepositoryContract

class OneSignalUserSync(
    private val userRepository: UserRepositoryContract,
    private val localeHelper: LocaleHelper,
) : AnalyticsTracker() {
    override fun trackSuccessAuthorization() {
        syncUser()
    }

    override fun trackSuccessRegistration(country: String, google: Boolean, phone: Boolean) {
        syncUser()
    }

    override fun trackLanguageChanged(language: String) {
        OneSignal.setLanguage(language)
    }

    override fun trackUserDataCleared() {
        OneSignal.logoutEmail()
        OneSignal.logoutSMSNumber()
        OneSignal.clearOneSignalNotifications()
        OneSignal.removeExternalUserId()
        OneSignal.setLanguage("")
    }

    private fun syncUser() {
        val currentUser = when(val result = userRepository.getCachedUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        val id = currentUser?.id.orEmpty()
        OneSignal.setExternalUserId(id, null)
        OneSignal.setEmail(currentUser?.email.orEmpty(), null)
        OneSignal.setLanguage(localeHelper.currentLanguage())
    }
}
