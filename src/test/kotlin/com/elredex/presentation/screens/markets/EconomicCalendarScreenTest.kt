package com.elredex.presentation.screens.markets

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicCalendarCurrenciesItemBinding
import app.binding.FragmentEconomicCalendarFilterDialogBinding
import app.config.SpaDataSource
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.preferences.DefaultPreference
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.di.module.EconomicCalendarStoreModule
import com.elredex.presentation.di.module.EconomicCalendarViewModule
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.stopwatch.ex.rev.R
import databinding.FragmentEconomicCalendarBinding
import markets.LoggerImpl
import markets.MarketsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import webview.GetWebViewHostUseCase
import java.lang.reflect.Proxy

/**
 * The economic calendar opened from the nav graph against the server stand-in: the first page of
 * today's events, the next page when the list is dragged at its end, and a currency filter chosen
 * in the filter dialog that narrows the list and is saved.
 */
@RunWith(RobolectricTestRunner::class)
class EconomicCalendarScreenTest {
    private val server = StubServer().apply { start() }
    private val events = mutableListOf<AnalyticsEvent>()

    @After fun stop() = server.stop()

    private fun RecyclerView.drag() {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (type, y) -> dispatchTouchEvent(MotionEvent.obtain(t, t + i * 400L, type, 500f, y, 0)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.shownEvents() =
        (adapter as AsyncListDifferDelegationAdapter<DisplayableEconomicCalendarEvents>).items.filterIsInstance<EconomicCalendarEventItemUiModel>()

    @Test
    fun firstPagePagingAndCurrencyFilter() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        loadKoinModules(module {
            labelsAndAnalytics(events)
            single<MarketsHelper> { LoggerImpl() }
            single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
            single { GetWebViewHostUseCase(Proxy.newProxyInstance(SpaDataSource::class.java.classLoader, arrayOf(SpaDataSource::class.java)) { _, _, _ ->
                Result.Success("cdn.test") } as SpaDataSource) }
            EconomicCalendarStoreModule(this); EconomicCalendarViewModule(this)
        })
        val fragment = openFromGraph(R.id.economicCalendarFragment)
        val binding = FragmentEconomicCalendarBinding.bind(fragment.requireView())
        val list = binding.rvUpcomingEvents

        // The saved filter starts at high importance: pages are pulled until the filter has enough events.
        waitFor { list.adapter?.itemCount ?: 0 > 0 }
        assertEquals((6 until 60).filter { it % 3 == 2 }.map { "e$it" }, list.shownEvents().map { it.id })
        assertEquals("GBP event 8", list.shownEvents().first().title)
        assertTrue(list.rows().isNotEmpty())

        fun filterDialog(): FragmentEconomicCalendarFilterDialogBinding {
            binding.ivFilter.performClick()
            waitFor { fragment.childFragmentManager.fragments.any { it is EconomicCalendarFilterDialogFragment && it.view != null } }
            val dialog = fragment.childFragmentManager.fragments.last { it is EconomicCalendarFilterDialogFragment }
            return FragmentEconomicCalendarFilterDialogBinding.bind(dialog.requireView()).also { f -> waitFor { f.rvCurrency.rows().isNotEmpty() } }
        }
        filterDialog().tvResetAll.performClick()
        waitFor { list.shownEvents().size == 20 }
        assertEquals((6 until 26).map { "e$it" }, list.shownEvents().map { it.id })

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.rows()
        list.drag()
        waitFor { list.shownEvents().size > 20 }
        assertEquals((6 until 46).map { "e$it" }, list.shownEvents().map { it.id })

        val filter = filterDialog()
        filter.rvCurrency.rows().map { EconomicCalendarCurrenciesItemBinding.bind(it) }.first { it.tvCurrency.text.contains("USD") }.root.performClick()
        ShadowLooper.idleMainLooper()
        filter.tvApply.performClick()
        waitFor { list.shownEvents().all { it.currency == "USD" } }
        assertEquals((6 until 60).filter { it % 6 == 0 }.map { "e$it" }, list.shownEvents().map { it.id })
        assertTrue(getKoin().get<DefaultPreference>().getFilters().contains("USD"))
    }
}
