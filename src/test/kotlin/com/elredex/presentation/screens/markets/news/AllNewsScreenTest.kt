package com.elredex.presentation.screens.markets.news

import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicCalendarCurrenciesItemBinding
import app.instrument.InstrumentHelper
import app.news.NewsDataSource
import app.news.NewsRepository
import app.news2.NewsMapper
import app.graphql3.ApolloRequestExecutor
import com.apollographql.apollo3.ApolloClient
import com.elredex.databinding.FragmentAllNewsBinding
import com.elredex.databinding.FragmentNewsFilterDialogBinding
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.di.module.allNewsStoreModuleDefinition
import com.elredex.presentation.di.module.allNewsViewModuleDefinition
import com.elredex.presentation.screens.markets.news.allnews.observer.AllNewsAccountObserver
import com.elredex.presentation.screens.markets.news.allnews.observer.AllNewsInstrumentsObserver
import com.elredex.presentation.screens.markets.news.allnews.ui.model.AllNewsItemUiModel
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.allnews.ui.model.NewsDateItemUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogFragment
import com.elredex.presentation.screens.markets.labelsAndAnalytics
import com.elredex.presentation.screens.markets.openFromGraph
import com.elredex.presentation.screens.markets.rows
import com.elredex.presentation.screens.markets.waitFor
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.stopwatch.ex.rev.R
import datetime.DateTimeHelper
import news.GetCachedNewsUseCase
import news.GetFirstNewsUseCase
import news.GetMoreNewsUseCase
import socket.StartSocketConnectionUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * All news opened from the nav graph against the server stand-in: the news grouped by day with the
 * day's label row; a currency chosen in the filter dialog marks the filter icon.
 */
@RunWith(RobolectricTestRunner::class)
class AllNewsScreenTest {
    private val server = StubServer().apply { start() }
    private val events = mutableListOf<AnalyticsEvent>()

    @After fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.items() = (adapter as AsyncListDifferDelegationAdapter<DisplayableALlNews>).items.orEmpty()

    @Test
    fun newsByDayAndCurrencyFilter() {
        loadKoinModules(module {
            labelsAndAnalytics(events)
            single<NewsDataSource> { NewsRepository(ApolloRequestExecutor(ApolloClient.Builder().serverUrl(server.baseUrl).build()), DateTimeHelper(), NewsMapper()) }
            single { InstrumentHelper(get(), get(), get()) }
            single { AllNewsInstrumentsObserver(get()) }; single { AllNewsAccountObserver(get()) }
            single { GetFirstNewsUseCase(get()) }; single { GetMoreNewsUseCase(get()) }; single { GetCachedNewsUseCase(get()) }
            single { StartSocketConnectionUseCase(get()) }
            allNewsStoreModuleDefinition(); allNewsViewModuleDefinition()
        })
        val fragment = openFromGraph(R.id.allNewsFragment)
        val binding = FragmentAllNewsBinding.bind(fragment.requireView())
        val list = binding.rvAllNews

        waitFor { list.items().size > 25 }
        val news = list.items().filterIsInstance<AllNewsItemUiModel>()
        assertEquals((0..24).map { "News $it" }.toSet(), news.map { it.title }.toSet())
        assertTrue(news.all { it.instrumentDisplayName == "EURUSD" && !it.needShowDailyChange })
        assertEquals(2, list.items().count { it is NewsDateItemUiModel })
        assertEquals(news.first().title, list.rows().first().findViewById<android.widget.TextView>(R.id.tvTitle)?.text.toString())

        binding.ivFilter.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is NewsFilterDialogFragment && it.view != null } }
        val filter = FragmentNewsFilterDialogBinding.bind(fragment.childFragmentManager.fragments.first { it is NewsFilterDialogFragment }.requireView())
        waitFor { filter.rvCurrency.rows().isNotEmpty() }
        filter.rvCurrency.rows().map { EconomicCalendarCurrenciesItemBinding.bind(it) }.first { it.tvCurrency.text.contains("USD") }.root.performClick()
        ShadowLooper.idleMainLooper()
        filter.tvApply.performClick()
        waitFor { shadowOf(binding.ivFilter.drawable).createdFromResId == R.drawable.ic_filter_selected }
        assertEquals(R.drawable.ic_filter_selected, shadowOf(binding.ivFilter.drawable).createdFromResId)
        assertEquals(25, list.items().count { it is AllNewsItemUiModel })
    }
}
