package com.elredex.presentation.screens.markets

import account.repository.AccountRepository2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.stopwatch.ex.rev.R
import app.preferences.DefaultPreference
import app.socket.SocketRepositoryApi
import app.trading.input.TradingPlatform
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.databinding.FragmentMarketsBinding
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.main.ui.MarketsFragment
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import databinding.ItemOfMarketsUpcomingEventsBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubserver.MarketsStandIn
import stubserver.StubServer
import stubserver.signedIn
import stubserver.TradingSocketStandIn
import java.time.Instant

/**
 * The markets tab hosted on its own as the main page hosts it (newInstance with the page's
 * callbacks), against the server stand-in: the nearest upcoming events under the saved filter, the
 * top news with their instrument's day change from the price history, the two "more" links handed to
 * the host, and the account card following the selected account and its balance.
 */
@RunWith(RobolectricTestRunner::class)
class MarketsScreenTest {
    private val server = StubServer().apply { start() }
    private val events = mutableListOf<AnalyticsEvent>()

    private var host: ActivityController<AppCompatActivity>? = null

    @Before fun config() { FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl, "isArmenotechAvailable" to true)) }

    /** The screen is closed first, so its store can't reach the next test's graph. */
    @After fun stop() {
        host?.pause()?.stop()?.destroy()
        getKoin().get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop(); server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as AsyncListDifferDelegationAdapter<T>).items.orEmpty()

    private val opened = mutableListOf<String>()

    /** The tab as the main page hosts it, with [filter] saved as the calendar's filter. */
    private fun open(filter: EconomicCalendarFilterResult): FragmentMarketsBinding {
        loadKoinModules(module { labelsAndAnalytics(events) })
        getKoin().get<DefaultPreference>().economicCalendarFilter = Gson().toJson(filter)
        val fragment = MarketsFragment.newInstance({}, { opened += "calendar" }, {}, { it() }, { opened += "all news" }, {})
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { host = it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return FragmentMarketsBinding.bind(fragment.requireView())
    }

    private fun nearest(currency: String?, volatility: Int?) = MarketsStandIn.of(server).events.filter {
        (currency == null || it["currency"] == currency) && (volatility == null || it["volatility"] == volatility) &&
            !Instant.parse(it["dateUtc"] as String).isBefore(Instant.now())
    }.take(3).map { it["id"] }

    @Test
    fun eventsWithSavedFilterTopNewsAndMore() {
        val binding = open(EconomicCalendarFilterResult(mutableListOf(1), mutableListOf("USD")))

        // The three nearest events from now that the saved filter (low importance, USD) lets through.
        waitFor { binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().isNotEmpty() }
        val expected = nearest("USD", 1)
        assertEquals(expected, binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().map { it.id })
        assertEquals(expected.map { "USD event ${(it as String).drop(1)}" },
            binding.rvUpcomingEvents.rows().map { ItemOfMarketsUpcomingEventsBinding.bind(it).tvTitle.text.toString() })

        // A tap expands that event only.
        ItemOfMarketsUpcomingEventsBinding.bind(binding.rvUpcomingEvents.rows()[1]).clickArea.performClick()
        waitFor { binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().any { it.isItemCardExpanded } }
        assertEquals(listOf(false, true, false), binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().map { it.isItemCardExpanded })

        // The top news: the newest three the server has, from the first load (the clock stays put).
        waitFor { binding.rvTopNews.items<TopNewsUiModel>().isNotEmpty() }
        assertEquals(setOf("News 127", "News 128", "News 129"), binding.rvTopNews.items<TopNewsUiModel>().map { it.title }.toSet())
        assertEquals(binding.rvTopNews.items<TopNewsUiModel>().map { it.title },
            binding.rvTopNews.rows().map { it.findViewById<android.widget.TextView>(R.id.tvTitle)!!.text.toString() })

        binding.tvShowMoreEvents.performClick()
        waitFor { opened.size == 1 }
        binding.tvShowMoreNews.performClick()
        waitFor { opened.size == 2 }
        assertEquals(listOf("calendar", "all news"), opened)
        assertEquals(listOf(AnalyticsEvent.ClickMarketsShowMoreButton("economic_calendar"), AnalyticsEvent.ClickMarketsShowMoreButton("top_news")),
            events.filterIsInstance<AnalyticsEvent.ClickMarketsShowMoreButton>())

        // Pull to refresh reads the saved filter again (now medium importance, EUR) and shows its events.
        getKoin().get<DefaultPreference>().economicCalendarFilter = Gson().toJson(EconomicCalendarFilterResult(mutableListOf(2), mutableListOf("EUR")))
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().map { it.id } == nearest("EUR", 2) }
        assertEquals(nearest("EUR", 2).map { "EUR event ${(it as String).drop(1)}" },
            binding.rvUpcomingEvents.rows().map { ItemOfMarketsUpcomingEventsBinding.bind(it).tvTitle.text.toString() })
        assertEquals(false, binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun savedFilterWithoutEventsFallsBackToHighImportance() {
        val binding = open(EconomicCalendarFilterResult(mutableListOf(), mutableListOf("NZD")))

        waitFor { binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().isNotEmpty() }
        assertEquals(nearest(null, 3), binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().map { it.id })
        assertEquals(Gson().toJson(EconomicCalendarFilterResult(mutableListOf(3))), getKoin().get<DefaultPreference>().economicCalendarFilter)
    }

    @Test
    fun accountCardShowsTheSelectedAccountAndFollowsItsBalance() {
        val first = server.signedIn("markets@example.com")
        val binding = open(EconomicCalendarFilterResult())
        fun card() = with(binding) { listOf(tvAccountNumber, tvAccountServerType, tvAccountPlatform, tvAccountType, tvAccountBalance).map { it.text.toString() } }
        waitFor { card()[0].isNotEmpty() }
        assertEquals(listOf("#${first.number}", "Demo", "MT5", "demo", "10\u00A0000.00 $"), card())

        // Another demo account opened is selected, and the card follows it.
        runBlocking { getKoin().get<AccountRepository2>().createDemoAccount(CreateDemoAccountModel(TradingPlatform.mt5, "demo", "1:500", "pass", 5000.0)) }
        val second = server.accounts.values.single { it != first }
        waitFor { card()[0] == "#${second.number}" }
        assertEquals(listOf("#${second.number}", "Demo", "MT5", "demo", "5\u00A0000.00 $"), card())

        // A deposit booked on the server reaches the card with the trading socket's next account state.
        getKoin().get<SocketRepositoryApi>().sendStartRequests(InitialSocketRequestType.ALL)
        second.balance += 250.0
        waitFor { card()[4] == "5\u00A0250.00 $" }
        assertEquals("5\u00A0250.00 $", card()[4])
    }

    @Test
    fun topNewsShowTheirInstrumentsDayChangeFromThePriceHistory() {
        // The market holds still (no socket ticks) after every instrument, the news' too, rose 1% over the previous close.
        TradingSocketStandIn.of(server).stop()
        val close = MarketsStandIn.of(server).previousClose
        server.instruments.replaceAll { symbol, _ -> close.getValue(symbol) * 1.01 }
        server.signedIn("markets@example.com")
        val binding = open(EconomicCalendarFilterResult())

        fun changes() = binding.rvTopNews.rows().map { it.findViewById<android.widget.TextView>(R.id.tvDailyChange)!! }
        waitFor { changes().size == 3 && changes().all { it.text.isNotEmpty() } }
        assertEquals(List(3) { "+1.00%" }, changes().map { it.text.toString() })
        assertTrue(changes().all { it.visibility == android.view.View.VISIBLE && it.compoundDrawables[0] != null })
        assertEquals(ContextCompat.getColor(binding.root.context, R.color.green_400), changes()[0].currentTextColor)
    }
}
