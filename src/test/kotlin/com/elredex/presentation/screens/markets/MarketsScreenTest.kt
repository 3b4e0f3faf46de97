package com.elredex.presentation.screens.markets

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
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

    @Test
    fun eventsWithSavedFilterTopNewsAndMore() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        loadKoinModules(module { labelsAndAnalytics(events) })
        getKoin().get<DefaultPreference>().economicCalendarFilter =
            Gson().toJson(EconomicCalendarFilterResult(mutableListOf(1), mutableListOf("USD")))
        val opened = mutableListOf<String>()
        val fragment = MarketsFragment.newInstance({}, { opened += "calendar" }, {}, { it() }, { opened += "all news" }, {})
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = FragmentMarketsBinding.bind(fragment.requireView())

        // The three nearest events from now that the saved filter (low importance, USD) lets through.
        waitFor { binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>().isNotEmpty() && binding.rvTopNews.items<TopNewsUiModel>().isNotEmpty() }
        val expected = MarketsStandIn.of(server).events.filter {
            it["currency"] == "USD" && it["volatility"] == 1 && !Instant.parse(it["dateUtc"] as String).isBefore(Instant.now())
        }.take(3)
        val shown = binding.rvUpcomingEvents.items<MarketsUpcomingEventUiModel>()
        assertEquals(expected.map { it["id"] }, shown.map { it.id })
        assertEquals(expected.map { "USD event ${(it["id"] as String).drop(1)}" },
            binding.rvUpcomingEvents.rows().map { ItemOfMarketsUpcomingEventsBinding.bind(it).tvTitle.text.toString() })

        // The top news: the newest three the server has.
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
    }
}
