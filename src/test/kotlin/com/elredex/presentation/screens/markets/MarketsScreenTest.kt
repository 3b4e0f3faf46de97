package com.elredex.presentation.screens.markets

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.stopwatch.ex.rev.R
import app.preferences.DefaultPreference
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.MarketsStandIn
import stubserver.StubServer
import java.time.Instant

/**
 * The markets tab hosted on its own as the main page hosts it (newInstance with the page's
 * callbacks), against the server stand-in: the nearest upcoming events under the saved filter, the
 * top news, and the two "more" links handed to the host.
 */
@RunWith(RobolectricTestRunner::class)
class MarketsScreenTest {
    private val server = StubServer().apply { start() }
    private val events = mutableListOf<AnalyticsEvent>()

    @After fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as AsyncListDifferDelegationAdapter<T>).items.orEmpty()

    private val opened = mutableListOf<String>()

    /** The tab as the main page hosts it, with [filter] saved as the calendar's filter. */
    private fun open(filter: EconomicCalendarFilterResult): FragmentMarketsBinding {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        loadKoinModules(module { labelsAndAnalytics(events) })
        getKoin().get<DefaultPreference>().economicCalendarFilter = Gson().toJson(filter)
        val fragment = MarketsFragment.newInstance({}, { opened += "calendar" }, {}, { it() }, { opened += "all news" }, {})
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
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
        assertEquals(setOf("News 22", "News 23", "News 24"), binding.rvTopNews.items<TopNewsUiModel>().map { it.title }.toSet())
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
}
