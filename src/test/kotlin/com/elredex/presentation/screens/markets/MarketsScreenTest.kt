package com.elredex.presentation.screens.markets

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.EconomicCalendarCurrenciesItemBinding
import app.binding.FragmentEconomicCalendarFilterDialogBinding
import app.preferences.DefaultPreference
import com.elredex.databinding.FragmentMarketsBinding
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.markets.economiccalendar.ui.EconomicCalendarFragment
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogFragment
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.rows
import com.elredex.presentation.screens.trade.waitFor
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.stopwatch.ex.rev.R
import databinding.FragmentEconomicCalendarBinding
import databinding.ItemOfEconomicCalendarBinding
import databinding.ItemOfMarketsUpcomingEventsBinding
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.observer.MarketsInstrumentsObserver
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.MarketsStandIn
import stubserver.StubServer
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * The markets tab from the app's start, signed in on the stand-ins: the nearest upcoming events, the
 * top news with their day change, the account card; the economic calendar its "more" opens, paged
 * and filtered in its filter dialog, whose saved filter the tab's pull to refresh then reads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarketsScreenTest {
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    @After fun stop() { app?.close() ?: server.stop() }

    private fun markets(): Pair<StartedApp, FragmentMarketsBinding> = StartedApp(server).also { app = it }
        .let { it to FragmentMarketsBinding.bind(it.tab(2, "MARKETS_SCREEN_TAG").requireView()) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as AsyncListDifferDelegationAdapter<T>).items.orEmpty()

    private fun FragmentMarketsBinding.events() = rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().map { it.id }

    /** The ids of the three events from now on that the stand-in has for [currency] and [volatility]. */
    private fun nearest(currency: String?, volatility: Int?) = MarketsStandIn.of(server).events.filter {
        (currency == null || it["currency"] == currency) && (volatility == null || it["volatility"] == volatility) &&
            !Instant.parse(it["dateUtc"] as String).isBefore(Instant.now())
    }.take(3).map { it["id"] as String }

    @Test
    fun upcomingEventsTopNewsWithTheirDayChange_andTheAccountCard() {
        // Every instrument, the news' too, stands 5% over its previous close.
        val close = MarketsStandIn.of(server).previousClose
        server.instruments.replaceAll { symbol, _ -> close.getValue(symbol) * 1.05 }
        val (app, binding) = markets()

        // The three nearest events under a fresh install's filter (high importance); a tap expands that one only.
        waitFor { binding.events().isNotEmpty() }
        val expected = nearest(null, 3)
        assertEquals(expected, binding.events())
        assertEquals(expected.map { id -> MarketsStandIn.of(server).events.single { it["id"] == id }.let { "${it["currency"]} event ${id.drop(1)}" } },
            binding.rvUpcomingEvents.rows().map { ItemOfMarketsUpcomingEventsBinding.bind(it).tvTitle.text.toString() })
        ItemOfMarketsUpcomingEventsBinding.bind(binding.rvUpcomingEvents.rows()[1]).clickArea.performClick()
        waitFor { binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().any { it.isItemCardExpanded } }
        assertEquals(listOf(false, true, false), binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().map { it.isItemCardExpanded })

        // The newest three news, each with its instrument's rise over the day, in green.
        fun changes() = binding.rvTopNews.rows().map { it.findViewById<TextView>(R.id.tvDailyChange)!! }
        waitFor { changes().size == 3 && changes().all { it.text.isNotEmpty() } }
        assertEquals(setOf("News 127", "News 128", "News 129"), binding.rvTopNews.items<TopNewsUiModel>().map { it.title }.toSet())
        assertTrue(changes().map { it.text }.toString(), changes().all { Regex("\\+[45]\\.\\d\\d%").matches(it.text) && it.isShown })
        assertEquals(ContextCompat.getColor(binding.root.context, R.color.green_400), changes()[0].currentTextColor)

        // The card shows the trader's account, and a deposit booked on the server reaches it with the socket's account state.
        fun card() = with(binding) { listOf(tvAccountNumber, tvAccountServerType, tvAccountPlatform, tvAccountType, tvAccountBalance).map { it.text.toString() } }
        val expectedCard = listOf("#${app.account.number}", "Demo", "MT5", "demo", "10\u00A0000.00 $")
        waitFor { card() == expectedCard } // the currency's symbol may come after its code
        app.png("markets-tab")
        assertEquals(expectedCard, card())
        app.account.balance += 250.0
        waitFor(40) { card()[4] == "10\u00A0250.00 $" } // the account state comes every 15 s (Remote Config's accountUpdateInterval)
        assertEquals("10\u00A0250.00 $", card()[4])

        // The accounts icon, a finger's target, opens the accounts picker.
        binding.ivAccountsIcon.tap()
        fun picker() = app.mainPage()!!.childFragmentManager.fragments.any { it is AccountsDialogFragment }
        waitFor { picker() }
        assertTrue("accounts picker", picker())
    }

    /** The screen turned on the tab (the activity rebuilt with its saved pages): the tab's accounts icon still opens the picker. */
    @Test
    fun afterTheScreenTurnsTheAccountsIconStillOpensThePicker() {
        val (app, _) = markets()
        RuntimeEnvironment.setQualifiers("+land")
        app.controller.configurationChange().visible() // rebuilt as the system rebuilds it, then shown
        fun page() = app.mainPage()?.childFragmentManager?.primaryNavigationFragment
        waitFor { page()?.tag == "MARKETS_SCREEN_TAG" && page()?.view?.let { FragmentMarketsBinding.bind(it).ivAccountsIcon.onScreen() } == true }
        FragmentMarketsBinding.bind(page()!!.requireView()).ivAccountsIcon.tap()
        fun picker() = app.mainPage()!!.childFragmentManager.fragments.any { it is AccountsDialogFragment }
        waitFor { picker() }
        assertTrue("accounts picker", picker())
    }

    /** A finger's tap: only on a view shown within the window, with a size. */
    private fun View.tap() {
        assertTrue("$this ${width}x$height", onScreen() && width > 0 && height > 0)
        performClick()
    }

    /** A finger dragged on [view] from y [from] to y [to] (pixels) and lifted. */
    private fun drag(view: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (type, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 400L, type, 500f, y, 0)) }
    }

    /**
     * The tab pulled down: what its SwipeRefreshLayout calls once the pull's spinner animation ends (view
     * animations run as a window draws, which no window does here).
     */
    private fun FragmentMarketsBinding.pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** The calendar, opened by the tab's "more" under its upcoming events. */
    private fun StartedApp.calendar(markets: FragmentMarketsBinding): Pair<EconomicCalendarFragment, FragmentEconomicCalendarBinding> {
        waitFor { markets.tvShowMoreEvents.isShown }
        markets.tvShowMoreEvents.tap()
        waitFor { screen() is EconomicCalendarFragment && screen().view != null }
        return (screen() as EconomicCalendarFragment).let { it to FragmentEconomicCalendarBinding.bind(it.requireView()) }
    }

    /** Back from the calendar, on the tab again. */
    private fun StartedApp.back(): FragmentMarketsBinding {
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { mainPage()?.view != null }
        return FragmentMarketsBinding.bind(tab(2, "MARKETS_SCREEN_TAG").requireView())
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.shownEvents() = items<Any>().filterIsInstance<EconomicCalendarEventItemUiModel>()

    private fun filterDialog(calendar: EconomicCalendarFragment, binding: FragmentEconomicCalendarBinding): FragmentEconomicCalendarFilterDialogBinding {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
        binding.ivFilter.tap()
        waitFor { calendar.childFragmentManager.fragments.any { it is EconomicCalendarFilterDialogFragment && it.view != null } }
        val dialog = calendar.childFragmentManager.fragments.last { it is EconomicCalendarFilterDialogFragment }
        return FragmentEconomicCalendarFilterDialogBinding.bind(dialog.requireView()).also { f -> waitFor { f.rvCurrency.childCount > 0 && f.tvApply.height > 0 } }
    }

    private fun FragmentEconomicCalendarFilterDialogBinding.currency(code: String) =
        (0 until rvCurrency.childCount).map { EconomicCalendarCurrenciesItemBinding.bind(rvCurrency.getChildAt(it)) }.first { it.tvCurrency.text.contains(code) }.root

    @Test
    fun calendarFromMoreEvents_pagesAndFilters_andTheTabsRefreshReadsItsFilter() {
        val (app, markets) = markets()
        val (calendar, binding) = app.calendar(markets)
        assertTrue(app.amplitude().toString(), ("Click markets show more" to mapOf<String, Any?>("service" to "economic_calendar")) in app.amplitude())
        val list = binding.rvUpcomingEvents
        waitFor { list.shownEvents().isNotEmpty() }
        assertEquals((6 until 60).filter { it % 3 == 2 }.map { "e$it" }, list.shownEvents().map { it.id }) // the saved high importance
        // The first, e8, opened: its previous value as the server gives it, to its decimals.
        fun first() = ItemOfEconomicCalendarBinding.bind(list.rows().first { it.findViewById<View>(R.id.clickArea) != null })
        first().clickArea.tap()
        waitFor { first().tvPreviousCurrencyValue.isShown }
        assertEquals("1.7", first().tvPreviousCurrencyValue.text.toString())

        // Reset: today's events from the first, a page of 20; dragged at its end, the next page.
        filterDialog(calendar, binding).tvResetAll.tap()
        waitFor { list.shownEvents().size == 20 }
        assertEquals((6 until 26).map { "e$it" }, list.shownEvents().map { it.id })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.rows()
        drag(list, 900f, 100f)
        waitFor { list.shownEvents().size > 20 }
        assertEquals((6 until 46).map { "e$it" }, list.shownEvents().map { it.id })

        // USD chosen and applied: USD's events only, and the filter is saved.
        val filter = filterDialog(calendar, binding)
        filter.currency("USD").tap()
        ShadowLooper.idleMainLooper()
        filter.tvApply.tap()
        waitFor { list.shownEvents().isNotEmpty() && list.shownEvents().all { it.currency == "USD" } }
        app.png("economic-calendar")
        assertEquals((6 until 60).filter { it % 6 == 0 }.map { "e$it" }, list.shownEvents().map { it.id })
        assertTrue(app.koin.get<DefaultPreference>().getFilters().contains("USD"))
        assertTrue(app.amplitude().toString(), app.amplitude().map { it.first }.containsAll(listOf("Click reset all", "Click apply button")))

        // Back on the tab: its events under the saved filter; one revised on the server shows after a pull down.
        val back = app.back()
        waitFor { back.events() == nearest("USD", null) }
        assertEquals(nearest("USD", null), back.events())
        val events = MarketsStandIn.of(server).events
        val revised = events.indexOfFirst { it["id"] == back.events()[0] }
        events[revised] = events[revised] + ("localizedEventText" to mapOf("id" to "t", "name" to "USD event revised", "text" to "", "language" to "en"))
        back.pull()
        fun title() = ItemOfMarketsUpcomingEventsBinding.bind(back.rvUpcomingEvents.rows()[0]).tvTitle.text.toString()
        waitFor { title() == "USD event revised" }
        assertEquals("USD event revised", title())
    }

    @Test
    fun aCardOpenedAndClosedStaysClosedWhenTheNextPageLoads() {
        val (app, markets) = markets()
        val (calendar, binding) = app.calendar(markets)
        val list = binding.rvUpcomingEvents
        waitFor { list.shownEvents().isNotEmpty() }
        filterDialog(calendar, binding).tvResetAll.tap()
        waitFor { list.shownEvents().size == 20 }
        // The first event opened and closed again by taps on its row.
        val first = list.shownEvents()[0]
        list.scrollToPosition(0)
        fun row() = list.rows().filter { it.findViewById<View>(R.id.clickArea) != null }.map { ItemOfEconomicCalendarBinding.bind(it) }
            .first { it.tvTitle.text.toString() == first.title }
        row().clickArea.tap()
        waitFor { list.shownEvents()[0].isItemCardExpanded }
        row().clickArea.tap()
        waitFor { list.shownEvents().none { it.isItemCardExpanded } }
        // Dragged at the list's end, the next page comes with that card still closed.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.rows()
        drag(list, 900f, 100f)
        waitFor { list.shownEvents().size > 20 }
        assertEquals(true to emptyList<String>(), (list.shownEvents().size > 20) to list.shownEvents().filter { it.isItemCardExpanded }.map { it.id })
    }

    @Test
    fun calendarWithManyPages_savedFilterShowsEachEventOnceInDateOrder_whilePagingToTheEnd() {
        // 120 more events, four-hourly after the stand-in's own: of all from today on, 58 are high importance.
        val events = MarketsStandIn.of(server).events
        val last = Instant.parse(events.last()["dateUtc"] as String)
        events.addAll((0 until 120).map { i -> events[i % 60] + mapOf("id" to "x$i", "dateUtc" to last.plusSeconds((i + 1) * 4 * 3600L).toString()) })
        val high = events.drop(6).filter { it["volatility"] == 3 }.map { it["id"] }
        val (app, markets) = markets()
        val list = app.calendar(markets).second.rvUpcomingEvents
        // Each page dragged to: the list only grows (no event lost), up to every high event once, in date order.
        var shown = emptyList<String?>()
        for (page in 1..12) {
            waitFor { list.shownEvents().isNotEmpty() && list.shownEvents().map { it.id } != shown }
            val now = list.shownEvents().map { it.id }
            assertTrue("page $page: $shown then $now", now.containsAll(shown))
            shown = now
            if (shown.size >= high.size) break
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.rows()
            drag(list, 900f, 100f)
        }
        app.png("economic-calendar-pages")
        assertEquals(high, shown)
    }

    @Test
    fun aSavedFilterWithoutEventsFallsBackToHighImportance() {
        val (app, markets) = markets()
        val (calendar, binding) = app.calendar(markets)
        val filter = filterDialog(calendar, binding)
        filter.tvResetAll.tap()
        val nzd = filterDialog(calendar, binding)
        nzd.currency("NZD").tap()
        ShadowLooper.idleMainLooper()
        nzd.tvApply.tap()
        waitFor { app.koin.get<DefaultPreference>().getFilters().contains("NZD") }
        // Back on the tab, no event under it: high importance again, and saved.
        val back = app.back()
        waitFor { back.events() == nearest(null, 3) && "NZD" !in app.koin.get<DefaultPreference>().getFilters() }
        assertEquals(nearest(null, 3), back.events())
        assertEquals("""{"volatility":[3],"currencies":[]}""", app.koin.get<DefaultPreference>().getFilters())
    }

    /** A price update while the tab's first instruments list still waits for the tab no longer cancels that list for good. */
    @Test
    fun aPriceUpdateWhileTheFirstInstrumentsListWaitsStillLetsAListThrough() = runBlocking {
        val global = InstrumentsGlobalObserver()
        val observer = MarketsInstrumentsObserver(global)
        val tabReady = CompletableDeferred<Unit>()
        val got = mutableListOf<MarketsAction>()
        val jobs = listOf(launch { observer.observerFlow.onSubscription { tabReady.await() }.collect { got += it } }, launch { observer.subscribeOnGlobal() })
        suspend fun prices(id: Long) { global.mutableObserverModel.value = TradingInstrumentsObserverModel(id, TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_TICK_PRICES_DATA, listOf()); repeat(20) { yield() } }
        prices(1); prices(2)
        tabReady.complete(Unit); repeat(20) { yield() }
        jobs.forEach { it.cancel() }
        assertEquals(1, got.size)
    }
}
