package com.elredex.presentation.screens.account

import android.content.Context
import android.net.ConnectivityManager
import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.account.AccountDataUseCase
import app.account.SignInEmailUseCase
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.domain.usecase.UserAccessor
import app.preferences.AppPreferences
import app.profile.UserRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.screens.account.accountmain.middleware.AccountMiddleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tradeurl.GetMt5TradeUrlUseCase

/** The account tab's middleware: the active account, its live figures from the socket, refresh and socket errors. */
@RunWith(RobolectricTestRunner::class)
class AccountTabMiddlewareTest {

    private val context = RuntimeEnvironment.getApplication()
    private var refreshes = 0
    private val repository = fake<AccountRepository2> { name, _ ->
        when (name) {
            "getAccount" -> Result.Success(testAccount())
            "refreshAccounts" -> Unit.also { refreshes++ }
            else -> error(name)
        }
    }
    private val prefs = AppPreferences(context.getSharedPreferences("account-tab-test", Context.MODE_PRIVATE))
    private val middleware = AccountMiddleware(context, defaultLabels(context), SignInEmailUseCase(repository),
        GetMt5TradeUrlUseCase(fake<SpaDataSource> { name, _ -> error(name) }), LocaleHelper(prefs),
        SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) }),
        UserAccessor(fake<UserRepositoryContract> { _, _ -> Result.Success(testUser()) }), AccountDataUseCase(repository), prefs)

    private fun state(account: String, balance: Double) = SocketOrderModel(balance, account, balance + 10, null, 20.0, 5000.0, balance - 20, "USD", emptyList(), emptyList())

    private fun effect(action: AccountAction) = runBlocking { middleware.effect(action) }

    @Test
    fun socketFiguresApplyToTheActiveAccountOnlyRefreshNeedsTheNetworkAndDialogsMuteSocketErrors() {
        assertEquals(AccountAction.GetAccountSuccess(testAccount(), true), effect(AccountAction.OnScreenOpened(true)))

        assertNull(effect(AccountAction.UpdateOrdersFromSocketObserver(state("9999999", 1500.0))))
        val updated = (effect(AccountAction.UpdateOrdersFromSocketObserver(state("1000123", 1500.0))) as AccountAction.UpdateAccountOrdersFromSocket).account!!
        assertEquals(listOf(1500.0, 1510.0, 1480.0, 20.0), listOf(updated.balance, updated.equity, updated.freeMargin, updated.margin))

        assertNull(effect(AccountAction.OnSwipeRefreshUsed))
        assertEquals(1, refreshes)
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        assertEquals(AccountAction.ErrorNetworkConnection, effect(AccountAction.OnSwipeRefreshUsed))
        assertEquals(1, refreshes)

        val error = AccountAction.ReceiveErrorFromSocketObserver(SocketErrorType.ErrorWithoutLocalization("E", 1, "Socket down"))
        assertEquals(AccountAction.ShowErrorFromSocket::class, effect(error)!!::class)
        middleware.isPositionsDialogShown = true
        assertNull(effect(error))
    }
}
