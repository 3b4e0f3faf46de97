package com.elredex.presentation.screens.trade.positionopeningdialog

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.account.AccountDataUseCase
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.instrument.InstrumentHelper
import app.preferences.AppPreferences
import app.transactions.TransactionsRepository
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.domain.model.translation.TranslationModel
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogNews
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogState
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogStore
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogInstrumentsObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogSocketObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogTransactionsObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogViewModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import datetime.DateTimeHelper
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import labels.LabelHelper
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import transactions.OpenTransactionsUseCase
import transactions.TransactionDataModel
import webview.GetWebViewHostUseCase
import java.lang.reflect.Proxy

/**
 * The position opening dialog as its view model runs it: store, middleware, reducer and observers,
 * with the instrument helper's checks. The trading socket is not on this machine yet, so the
 * requests the dialog sends are recorded where TransactionsService would take them.
 */
@RunWith(RobolectricTestRunner::class)
class PositionOpeningDialogTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(context.getSharedPreferences("position-opening-test", Context.MODE_PRIVATE))
    private val labels = LabelHelper(object : TranslationCacheSource {
        override suspend fun getTranslations() = emptyList<TranslationModel>()
        override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
        override suspend fun saveTranslations(translations: List<TranslationModel>) {}
    }, LocaleHelper(preferences))
    private val sent = mutableListOf<TransactionDataModel>()
    private val instruments = InstrumentsGlobalObserver().apply {
        mutableObserverModel.value = TradingInstrumentsObserverModel(1, TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA,
            listOf(AccountInstrumentModel("EURUSD", "EURUSD", "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1,
                null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, null)))
    }
    private val news = mutableListOf<PositionOpeningDialogNews>()
    private var state = PositionOpeningDialogState()

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    private fun open(type: PositionOpeningDialogType): PositionOpeningDialogViewModel {
        val noAccount = Result.Failure<Any>(errors = emptyMap())
        val store = PositionOpeningDialogStore(
            context, labels,
            PositionOpeningDialogSocketObserver(SocketGlobalObserver()),
            PositionOpeningDialogInstrumentsObserver(instruments),
            PositionOpeningDialogTransactionsObserver(TransactionsGlobalObserver()),
            InstrumentHelper(context, labels, preferences),
            GetWebViewHostUseCase(fake(SpaDataSource::class.java) { Result.Success("web.test") }),
            SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: AnalyticsEvent) = Result.Success(Unit) }),
            DateTimeHelper(), preferences,
            AccountDataUseCase(fake(AccountRepository2::class.java) { noAccount }),
            OpenTransactionsUseCase(object : TransactionsRepository {
                override suspend fun sendRequestsByTransactions(transactions: List<TransactionDataModel>) { sent += transactions }
                override suspend fun handleClosingSocketConnection() {}
                override suspend fun fetchTransactionStatus(json: String) {}
                override fun setListener(listener: (String) -> Unit) {}
            })
        )
        val viewModel = PositionOpeningDialogViewModel(store)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.bind(owner, object : MviView<PositionOpeningDialogState, PositionOpeningDialogNews> {
            override fun renderState(state: PositionOpeningDialogState) { this@PositionOpeningDialogTest.state = state }
            override fun renderNews(news: PositionOpeningDialogNews) { this@PositionOpeningDialogTest.news += news }
        })
        idle()
        viewModel.obtainAction(PositionOpeningDialogAction.OnScreenOpened(type))
        idle()
        return viewModel
    }

    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    private fun PositionOpeningDialogViewModel.send(action: PositionOpeningDialogAction) { obtainAction(action); idle() }

    private inline fun <reified N : PositionOpeningDialogNews> last(): N = news.filterIsInstance<N>().last()

    private val buy = PositionOpeningDialogType.PositionOpeningBuyType("EURUSD", 1.10002, 1.1)

    @Test
    fun marketBuyWithAStepUpInVolumeIsSent() {
        val dialog = open(buy)
        assertEquals("0.01", last<PositionOpeningDialogNews.SetupInitialData>().volumeValue)
        dialog.send(PositionOpeningDialogAction.OnIncreaseVolumeClicked)
        assertEquals("0.02", last<PositionOpeningDialogNews.UpdateVolumeBlock>().newVolumeValue)

        dialog.send(PositionOpeningDialogAction.OnConfirmPositionOpeningClicked)
        val request = sent.single().transactionRequestData as TransactionRequest.OpenPositionRequest
        assertEquals(TransactionRequest.OpenPositionRequest(AccountOrderType.BUY.type, null, 0.02, null, null), request)
        assertEquals(AccountOrderType.BUY, last<PositionOpeningDialogNews.SendCallbackOnPositionOpening>().openOrderType)
        assertFalse(state.isEnabledConfirmButton)
    }

    @Test
    fun volumeOutsideItsBoundsAndLevelsOnTheWrongSideDisableConfirm() {
        val dialog = open(buy)
        dialog.send(PositionOpeningDialogAction.OnVolumeTextChanged(150.0))
        assertEquals("Max volume is 100.00 lots", last<PositionOpeningDialogNews.UpdateVolumeBlock>().volumeErrorMessage)
        assertFalse(state.isEnabledConfirmButton)
        dialog.send(PositionOpeningDialogAction.OnVolumeTextChanged(0.001))
        assertEquals("Min volume is 0.01 lots", last<PositionOpeningDialogNews.UpdateVolumeBlock>().volumeErrorMessage)
        dialog.send(PositionOpeningDialogAction.OnVolumeTextChanged(1.0))
        assertEquals("", last<PositionOpeningDialogNews.UpdateVolumeBlock>().volumeErrorMessage)
        assertTrue(state.isEnabledConfirmButton)

        // A buy's take profit at or below the ask, and its stop loss at or above the bid.
        dialog.send(PositionOpeningDialogAction.OnTakeProfitTextChanged(1.09))
        assertEquals("Take profit must be higher than current Ask price", last<PositionOpeningDialogNews.UpdateTakeProfit>().takeProfitErrorMessage)
        assertFalse(state.isEnabledConfirmButton)
        dialog.send(PositionOpeningDialogAction.OnTakeProfitClearClicked)
        dialog.send(PositionOpeningDialogAction.OnStopLossTextChanged(1.2))
        assertTrue(last<PositionOpeningDialogNews.UpdateStopLoss>().stopLossErrorMessage.isNotEmpty())
        assertFalse(state.isEnabledConfirmButton)
        dialog.send(PositionOpeningDialogAction.OnStopLossTextChanged(1.05))
        assertEquals("", last<PositionOpeningDialogNews.UpdateStopLoss>().stopLossErrorMessage)
        assertTrue(state.isEnabledConfirmButton)

        // A pending order priced exactly at the ask is neither a limit nor a stop.
        dialog.send(PositionOpeningDialogAction.OnPendingTabClicked)
        dialog.send(PositionOpeningDialogAction.OnOrderPriceTextChanged(1.10002))
        assertFalse(state.isEnabledConfirmButton)
        dialog.send(PositionOpeningDialogAction.OnOrderPriceTextChanged(1.095))
        assertEquals(labels.getLabel("mobile.trade_position_opening_dialog.button_limit_badge_label"), state.confirmButtonBadgeLabel)
        assertTrue(state.isConfirmButtonBadgeVisible)
        assertTrue(state.isEnabledConfirmButton)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun offlineConfirmSendsNothing() {
        val dialog = open(buy)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        dialog.send(PositionOpeningDialogAction.OnConfirmPositionOpeningClicked)
        assertEquals("No Internet Connection", last<PositionOpeningDialogNews.ShowInfo>().infoMessage)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun theLastVolumeIsSavedPerSymbolAndRestored() {
        val first = open(buy)
        first.send(PositionOpeningDialogAction.OnVolumeTextChanged(0.05))
        first.send(PositionOpeningDialogAction.OnScreenDismiss)
        assertEquals("EURUSD—0.05", preferences.getSavedInstruments())

        news.clear()
        open(PositionOpeningDialogType.PositionOpeningSellType("EURUSD", 1.10002, 1.1))
        assertEquals("0.05", last<PositionOpeningDialogNews.SetupInitialData>().volumeValue)
    }
}
