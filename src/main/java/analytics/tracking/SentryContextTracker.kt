/*
 * Attaches the current user, the selected account and the last socket status to Sentry as user
 * data, so later error reports carry that context. The socket status and account selection are
 * kept in fields. Each update rebuilds the whole Sentry user from those fields plus a fresh read
 * of the cached user, and replaces the previous user.
 */
package analytics.tracking

import app.analytics2.AnalyticsTracker
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketStatusModel
import io.sentry.Sentry
import io.sentry.protocol.User
import locale.LocaleHelper
import app.profile.UserRepositoryContract

class SentryContextTracker(
    private val userRepository: UserRepositoryContract,
    private val localeHelper: LocaleHelper,
) : AnalyticsTracker() {

    /**
     * Both fields stay null until their track calls arrive and are never cleared in this class, so
     * a later login still reports the last account and socket status seen.
     */
    private var socketStatus: SocketStatusModel? = null
    private var accountModel: AccountAnalyticsModel? = null

    override fun trackSuccessAuthorization() {
        updateSentryScope()
    }

    override fun trackSuccessRegistration(country: String, google: Boolean, phone: Boolean) {
        updateSentryScope()
    }

    override fun trackSocketStatusReceived(status: SocketStatusModel) {
        socketStatus = status
        updateSentryScope()
    }

    override fun trackAccountSelected(accountModel: AccountAnalyticsModel) {
        // The this prefix is needed because the parameter has the same name as the field.
        this.accountModel = accountModel
        updateSentryScope()
    }

    private fun updateSentryScope() {
        val user = when(val result = userRepository.getCachedUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        val sentryUser = User().apply {
            id = user?.id
            email = user?.email
            // Missing values become empty strings, while id and email stay null when there is no
            // cached user.
            data = HashMap(mapOf(
                "country" to (user?.country?.code ?: ""),
                "language" to localeHelper.currentLanguage(),
                "accountGroup" to (accountModel?.serverType ?: ""),
                "accountId" to (accountModel?.accountId ?: ""),
                "accountNumber" to (accountModel?.accountNumber ?: ""),
                "accountPlatform" to (accountModel?.platform ?: ""),
                "accountType" to (accountModel?.accountType ?: ""),
                "rwAccNumber" to (socketStatus?.account ?: ""),
                "rwBuild" to (socketStatus?.build ?: ""),
                "rwServerCode" to (socketStatus?.serverCode ?: ""),
                "rwVersion" to (socketStatus?.version ?: "")
            ))
        }
        // setUser replaces the scope's user, so every call must send all fields again.
        Sentry.setUser(sentryUser)
    }
}
