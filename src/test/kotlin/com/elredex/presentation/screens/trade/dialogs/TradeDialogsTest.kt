package com.elredex.presentation.screens.trade.dialogs

import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.account.AccountDataUseCase
import app.analytics.AnalyticsLogger
import app.binding.FragmentCloseSymbolPositionsDialogBinding
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.repository.brokerpilot.BrokerPilotDataSource
import app.spa.holder.SpaInteractor
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.AccountStatusOnMtType
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.account.ScheduleDailyModel
import com.elredex.domain.model.account.SessionScheduleModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.domain.model.translation.TranslationModel
import com.elredex.presentation.di.module.closeSymbolPositionsDialogStoreModule
import com.elredex.presentation.di.module.closeSymbolPositionsDialogViewModule
import com.elredex.presentation.di.module.hmrDialogViewModelDefinition
import com.elredex.presentation.di.module.tradingSessionsDialogStoreModule
import com.elredex.presentation.di.module.tradingSessionsDialogViewModule
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.observer.CloseSymbolPositionsDialogSocketObserver
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.CloseSymbolPositionsDialogFragment
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.TradingSessionsDialogFragment
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogStore
import com.elredex.presentation.screens.trade.hmrdialog.observer.HmrDialogInstrumentsObserver
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogFragment
import com.stopwatch.ex.rev.R
import datetime.DateTimeHelper
import delay.DelayUseCase
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The trade detail's dialogs as it opens them: close all positions of a symbol (its profit follows
 * the account stream, confirm hands back the ids), trading sessions by weekday, and the HMR status.
 */
@RunWith(RobolectricTestRunner::class)
class TradeDialogsTest {
    private val account = Account(
        id = "acc-5", accountNumber = "500123", accountType = "Standard", accountStatusOnMt = AccountStatusOnMtType.ACTIVE,
        balance = 100.0, currency = "USD", currencySymbol = "$", equity = 100.0, externalTransferable = true,
        freeMargin = 100.0, margin = 0.0, isFavorite = false, leverage = "500", platform = "mt5",
        registrationTime = "2024-01-01", server = "Server-MT5", serverType = "demo", swapFree = false, tradable = true,
        transferable = true, depositable = true, withdrawable = true, unreliableData = false, isWallet = false,
        typename = "Account", isLiveAccount = false, isArchivedAccount = false, isWelcome = false, isFixedRate = false,
        availableLeverages = emptyList(), marginLevel = null, profitAndLoss = 0.0, openedPositionsAmount = 0,
        isTradeEnabled = true, accountMtGroupName = "demo-group"
    )
    private var hmrAsked: Any? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args) } as T

    private fun waitFor(check: () -> Boolean) {
        repeat(300) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); if (check()) return; Thread.sleep(10) }
    }

    private val activity: AppCompatActivity by lazy {
        loadKoinModules(listOf(module {
            single { LabelHelper(object : TranslationCacheSource {
                override suspend fun getTranslations() = emptyList<TranslationModel>()
                override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
                override suspend fun saveTranslations(translations: List<TranslationModel>) {}
            }, get()) }
            single { SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) }) }
            single { AccountDataUseCase(fake(AccountRepository2::class.java) { _, _ -> Result.Success(account) }) }
            single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
            single { SocketGlobalObserver() }
            single { InstrumentsGlobalObserver() }
            single { CloseSymbolPositionsDialogSocketObserver(get()) }
            single { HmrDialogInstrumentsObserver(get()) }
            single { DateTimeHelper() }
            single { SpaInteractor(fake(BrokerPilotDataSource::class.java) { name, args ->
                if (name == "getHmr") { hmrAsked = args!![0]; val now = System.currentTimeMillis() / 1000
                    Result.Success(listOf(HmrModel("EURUSD", now + 3600, now + 7200, 50))) } else null }) }
            factory { HmrDialogStore(get(), get(), get(), get(), get(), get()) }
            hmrDialogViewModelDefinition()
        }, closeSymbolPositionsDialogStoreModule, closeSymbolPositionsDialogViewModule, tradingSessionsDialogStoreModule, tradingSessionsDialogViewModule))
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun show(dialog: DialogFragment): DialogFragment {
        dialog.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return dialog
    }

    @Test
    fun closeAllForSymbolFollowsTheProfitAndConfirmsTheIds() {
        var confirmed: List<Long>? = null
        val dialog = show(CloseSymbolPositionsDialogFragment.newInstance(
            CloseSymbolPositionsDialogDataModel(listOf(11L, 12L), "EURUSD", "EURUSD", "", R.color.grey_900)) { confirmed = it })
        val binding = FragmentCloseSymbolPositionsDialogBinding.bind(dialog.requireView())
        val state = """{"type":"AccountState","id":1,"body":{"orders":[{"ticket":11,"symbol":"EURUSD","profit":12.5},
            {"ticket":12,"symbol":"EURUSD","profit":-4.0},{"ticket":13,"symbol":"GBPUSD","profit":100.0}]}}"""
        waitFor {
            runBlocking { getKoin().get<SocketGlobalObserver>().publish(SocketUpdateModel(SocketResponseType.ACCOUNT_TYPE, state)) }
            binding.tvProfitValue.text.contains("8.5")
        }
        assertTrue(binding.tvProfitValue.text.toString(), binding.tvProfitValue.text.contains("8.5"))
        binding.tvConfirm.performClick()
        waitFor { confirmed != null }
        assertEquals(listOf(11L, 12L), confirmed)
    }

    @Test
    fun tradingSessionsListTheWeekdays() {
        val day = SessionScheduleModel(listOf(ScheduleDailyModel("00:00", "23:59")), null)
        val sessions = InstrumentSessionModel(null, day, day, day, day, day, null)
        val instrument = AccountInstrumentModel("EURUSD", "EURUSD", "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1,
            null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, sessions)
        val dialog = show(TradingSessionsDialogFragment.newInstance(instrument))
        waitFor { dialog.requireView().findViewById<TextView?>(R.id.tvMondayValue)?.text?.isNotBlank() == true }
        val view = dialog.requireView()
        assertEquals(getKoin().get<LabelHelper>().getLabel("mobile.week_day.monday"), view.findViewById<TextView>(R.id.tvMondayTitle)!!.text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tvMondayValue)!!.text.contains("00:00"))
    }

    @Test
    fun hmrDialogAsksForTheAccountGroupsStatus() {
        val dialog = show(HmrDialogFragment.newInstance("EURUSD"))
        waitFor { hmrAsked != null }
        assertTrue(hmrAsked.toString().contains("demo-group"))
        assertTrue(dialog.requireView().isShown)
    }
}
