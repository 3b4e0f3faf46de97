/*
 * Wipes locally held user state in one suspend call. It clears caches and preferences, applies an
 * account change, erases WebView storage and cookies, and then logs an event. The steps run in
 * order with no error handling, so an exception stops the remaining steps.
 */
package app.domain.usecase

import android.webkit.CookieManager
import android.webkit.WebStorage
import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.repository.instruments.TradingInstrumentsRepository
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import notifications.NotificationsRepository

class ClearUserDataUseCase(private val userRepository: UserRepositoryContract,
    private val tradingInstrumentsRepository: TradingInstrumentsRepository,
    private val defaultPreference: DefaultPreference,
    private val accountRepository: AccountRepository2,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val notificationsRepositoryContract: NotificationsRepository)
{
    suspend operator fun invoke(): Result<Unit> {
        userRepository.clearCache()
        tradingInstrumentsRepository.clearAllCachedInstruments()
        defaultPreference.clearPreferences()
        accountRepository.applyAccountChange()
        notificationsRepositoryContract.clearCache()
        clearWebViewData()
        // The event is sent only after every clearing step has returned.
        sendAnalyticsEvent(AnalyticsEvent.UserDataCleared)
        return Result.Success(Unit)
    }

    private fun clearWebViewData() {
        WebStorage.getInstance().deleteAllData()
        val cookieManager = CookieManager.getInstance()
        // A null callback means no completion result is reported, and flush then persists the
        // cleared cookie state.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

}
