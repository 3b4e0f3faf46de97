package com.elredex.presentation.screens.markets.news

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.elredex.databinding.FragmentAllNewsBinding
import com.elredex.databinding.FragmentNewsDetailsBinding
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSentimentsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexType
import com.elredex.presentation.screens.markets.labelsAndAnalytics
import com.elredex.presentation.screens.markets.news.newsdetails.ui.NewsDetailsFragment
import com.elredex.presentation.screens.markets.openFromGraph
import com.elredex.presentation.screens.markets.rows
import com.elredex.presentation.screens.markets.waitFor
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState

/**
 * News details opened from all news through the nav graph: the tapped item from the stand-in with
 * the socket's live ticks and the instrument's sentiments; buy opens the position opening dialog, and
 * an order in flight on the symbol holds buy and sell; the source link opens the browser.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDetailsScreenTest {
    private val server = StubServer().apply { start() }
    private val events = mutableListOf<AnalyticsEvent>()

    @After fun stop() = server.stop()

    @Test
    fun detailsOfTheTappedNewsWithTicksBuyAndSource() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        loadKoinModules(module { labelsAndAnalytics(events) })
        val koin = GlobalContext.get()
        // The account's instruments, as the instruments repository publishes them: EURUSD fully tradable, its sentiments.
        koin.get<InstrumentsGlobalObserver>().mutableObserverModel.value = TradingInstrumentsObserverModel(1,
            TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA, listOf(AccountInstrumentModel("EURUSD", "EURUSD",
                "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1, null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, null,
                instrumentSentiments = InstrumentSentimentsModel(62.0, 38.0))))
        val allNews = openFromGraph(R.id.allNewsFragment)
        val list = FragmentAllNewsBinding.bind(allNews.requireView()).rvAllNews
        waitFor { list.rows().size > 1 }
        val row = list.rows().first { it.findViewById<android.widget.TextView?>(R.id.tvTitle)?.text?.toString() == "News 127" } // about EURUSD
        val title = row.findViewById<android.widget.TextView>(R.id.tvTitle)!!.text.toString()
        row.performClick()

        val host = allNews.parentFragment as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is NewsDetailsFragment }
        val details = host.childFragmentManager.primaryNavigationFragment as NewsDetailsFragment
        val binding = FragmentNewsDetailsBinding.bind(details.requireView().findViewById<android.view.View>(R.id.clNotSwipeContainer)!!.parent as android.view.View)
        waitFor { binding.tvNewsTitle.text.isNotEmpty() }
        assertEquals(title, binding.tvNewsTitle.text.toString())
        assertEquals("Story ${title.removePrefix("News ")}", binding.tvNewsDetails.text.toString())

        // A tick for the news' symbol, as the trading socket delivers it.
        val tick = """{"type":"Tick","body":{"symbol":"EURUSD","time":1,"bid":1.08512,"ask":1.08524}}"""
        waitFor {
            runBlocking { koin.get<SocketGlobalObserver>().publish(SocketUpdateModel(SocketResponseType.TICK_TYPE, tick)) }
            binding.tvInstrumentPrice.text.toString() == "1.08512"
        }
        assertEquals("1.08512", binding.tvInstrumentPrice.text.toString())
        assertEquals("1.08524", binding.iTradeButtons.buyButtonValue.text.toString())
        assertTrue(binding.iTradeButtons.buyButtonContainer.isEnabled)
        assertEquals("62 % 38 %", "${binding.iTradeButtons.buySentimentPercent.text} ${binding.iTradeButtons.sellSentimentPercent.text}")
        binding.iTradeButtons.sentimentButtonContainer.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        binding.iTradeButtons.buyButtonContainer.performClick()
        waitFor { details.childFragmentManager.fragments.any { it is PositionOpeningDialogFragment } }
        assertTrue(details.childFragmentManager.fragments.single { it is PositionOpeningDialogFragment }.isAdded)
        assertTrue(events.any { it is AnalyticsEvent.ClickBuyOrSellTradeButton && it.instrumentSystemName == "EURUSD" })

        // While an order on the symbol is in flight (as the transactions service reports it), buy and sell wait with loaders.
        val order = TransactionDataModel(7, "EURUSD", TransactionRequest.OpenPositionRequest(0, 1.08524, 0.01, null, null), null,
            ToastDisplayingType.SHOW, BraroBexType.OPEN_POSITIONS, TransactionState.IdleState, PositionClosingState.ClosingNoneState, 0)
        fun inFlight(vararg t: TransactionDataModel) = runBlocking {
            koin.get<TransactionsGlobalObserver>().emit(TransactionsStateUpdateModel.HandleTransactionsListUpdate(t.toList())) }
        waitFor { inFlight(order); binding.iTradeButtons.buyButtonLoader.isShown }
        assertTrue(!binding.iTradeButtons.buyButtonContainer.isEnabled && !binding.iTradeButtons.sellButtonContainer.isEnabled)
        waitFor { inFlight(); binding.iTradeButtons.buyButtonContainer.isEnabled }
        assertTrue(binding.iTradeButtons.sellButtonContainer.isEnabled && !binding.iTradeButtons.buyButtonLoader.isShown)

        assertTrue(binding.tvNewsInformation.isShown) // FXStreet's footer
        binding.tvSourceLabel.performClick()
        waitFor { shadowOf(details.requireActivity()).peekNextStartedActivity() != null }
        val browser = shadowOf(details.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://www.fxstreet.com/news/n" + title.removePrefix("News ")), browser.data)
        assertTrue(events.contains(AnalyticsEvent.ClickOnSourceLink))
    }
}
