package com.elredex.presentation.screens.trade.detail

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import app.transactions.TransactionsRepository
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.screens.markets.labelsAndAnalytics
import com.elredex.presentation.screens.markets.waitFor
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailNews
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailState
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailViewModel
import com.elredex.presentation.screens.trade.detail.ui.model.PathTradeDetailOpenedType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import transactions.TransactionDataModel
import stubserver.StubServer

/**
 * The trade detail view model and store as the app's Koin graph builds them, against the server
 * stand-in: the instrument list the instruments repository publishes gives the specification, the
 * account message of the trading socket gives the symbol's combined positions, and close all for
 * the symbol sends one close per position.
 */
@RunWith(RobolectricTestRunner::class)
class TradeDetailStoreTest {
    private val server = StubServer().apply { start() }
    private val news = mutableListOf<TradeDetailNews>()
    private val sent = mutableListOf<TransactionDataModel>()
    private var state = TradeDetailState()

    @After fun stop() = server.stop()

    private fun idle() = repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    private fun specification() = news.filterIsInstance<TradeDetailNews.UpdateSpecificationData>().lastOrNull()?.model

    @Test
    fun specificationAndPositionsOfTheSymbolLoad() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        setOnline(true)
        loadKoinModules(module {
            labelsAndAnalytics(mutableListOf<AnalyticsEvent>())
            single<TransactionsRepository> { object : TransactionsRepository {
                override suspend fun sendRequestsByTransactions(transactions: List<TransactionDataModel>) { sent += transactions }
                override suspend fun handleClosingSocketConnection() {}
                override suspend fun fetchTransactionStatus(json: String) {}
                override fun setListener(listener: (String) -> Unit) {}
            } }
        })
        val koin = GlobalContext.get()
        val viewModel = koin.get<TradeDetailViewModel>()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.bind(owner, object : MviView<TradeDetailState, TradeDetailNews> {
            override fun renderState(state: TradeDetailState) { this@TradeDetailStoreTest.state = state }
            override fun renderNews(news: TradeDetailNews) { this@TradeDetailStoreTest.news += news }
        })
        idle()
        viewModel.obtainAction(TradeDetailAction.OnScreenOpened(TradeDetailArgument("EURUSD", PathTradeDetailOpenedType.TRADE_DETAIL_OPENED_FROM_TAB_SCREEN), true))
        idle()

        koin.get<InstrumentsGlobalObserver>().mutableObserverModel.value = TradingInstrumentsObserverModel(1,
            TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA,
            listOf(AccountInstrumentModel("EURUSD", "EURUSD", "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1,
                null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, null)))
        waitFor { specification()?.volumeMinValue?.isNotEmpty() == true }
        val specification = specification()!!
        assertEquals("0.01" to "100.00", specification.volumeMinValue to specification.volumeMaxValue)
        assertEquals("USD" to "10", specification.profitCurrencyValue to specification.stopsLevelValue)

        val positions = """{"type":"AccountState","id":1,"body":{"balance":1000.0,"equity":1010.0,"currency":"USD","orders":[
            {"position_id":11,"symbol":"EURUSD","type":0,"volume":0.3,"current_price":1.1,"profit":6.0,"swap":0.0},
            {"position_id":12,"symbol":"EURUSD","type":1,"volume":0.1,"current_price":1.1,"profit":4.0,"swap":0.0},
            {"position_id":13,"symbol":"GBPUSD","type":0,"volume":1.0,"current_price":1.3,"profit":9.0,"swap":0.0}],"pendings":[]}}"""
        runBlocking { koin.get<SocketGlobalObserver>().emit(SocketUpdateModel(SocketResponseType.ACCOUNT_TYPE, positions)) }
        waitFor { state.combinedOpenPositionsData.combinedPositionsCounterValue.isNotEmpty() }
        val combined = state.combinedOpenPositionsData
        assertEquals("2", combined.combinedPositionsCounterValue)
        assertEquals("0.20", combined.positionsVolumeValue)
        assertTrue(combined.positionsProfitValue, combined.positionsProfitValue.contains("10"))

        // Close all for the symbol: the dialog lists the symbol's two positions, confirming sends one close each.
        viewModel.obtainAction(TradeDetailAction.OnCloseSymbolPositionsClicked)
        waitFor { news.any { it is TradeDetailNews.ShowCloseSymbolPositionsDialog } }
        val dialog = news.filterIsInstance<TradeDetailNews.ShowCloseSymbolPositionsDialog>().single().symbolPositionsDialogData
        assertEquals(listOf(11L, 12L), dialog.positionsIds)
        viewModel.obtainAction(TradeDetailAction.OnCloseSymbolPositionsConfirmed(dialog.positionsIds))
        waitFor { sent.size == 2 }
        assertEquals(listOf(0.3, 0.1), sent.map { (it.transactionRequestData as TransactionRequest.ClosePositionRequest).volume })
    }
}
