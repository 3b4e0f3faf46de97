package com.elredex.presentation.screens.markets

import analytics.SendAnalyticsEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.binding.EconomicCalendarCurrenciesItemBinding
import app.binding.FragmentEconomicCalendarFilterDialogBinding
import app.config.SpaDataSource
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.di.module.economicCalendarFilterDialogStoreDefinition
import com.elredex.presentation.di.module.economicCalendarFilterDialogViewModelDefinition
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogFragment
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import databinding.ItemOfFilterImportanceBinding
import markets.LoggerImpl
import markets.MarketsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import webview.GetWebViewHostUseCase
import java.lang.reflect.Proxy

/**
 * The economic calendar's filter dialog as the calendar opens it: the saved filter is shown
 * selected, a tap toggles importance or currency, Apply hands the selection back, Reset clears it.
 */
@RunWith(RobolectricTestRunner::class)
class MarketsFilterDialogsTest {
    private val events = mutableListOf<AnalyticsEvent>()

    private fun waitFor(check: () -> Boolean) {
        repeat(200) { ShadowLooper.idleMainLooper(); if (check()) return; Thread.sleep(10) }
    }

    private fun RecyclerView.rows(): List<android.view.View> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun calendarFilterTogglesAppliesAndResets() {
        loadKoinModules(module {
            single { SendAnalyticsEvent(object : AnalyticsLogger {
                override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { events += event } }) }
            single<MarketsHelper> { LoggerImpl() }
            single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
            single { GetWebViewHostUseCase(Proxy.newProxyInstance(SpaDataSource::class.java.classLoader, arrayOf(SpaDataSource::class.java)) { _, _, _ ->
                Result.Success("cdn.test") } as SpaDataSource) }
            economicCalendarFilterDialogStoreDefinition(); economicCalendarFilterDialogViewModelDefinition()
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var applied: EconomicCalendarFilterResult? = null
        var resets = 0
        fun open(saved: EconomicCalendarFilterResult): FragmentEconomicCalendarFilterDialogBinding {
            val dialog = EconomicCalendarFilterDialogFragment.newInstance(saved, { resets++ }, { applied = it })
            dialog.show(activity.supportFragmentManager, "filter")
            ShadowLooper.idleMainLooper()
            return FragmentEconomicCalendarFilterDialogBinding.bind(dialog.requireView())
        }

        val binding = open(EconomicCalendarFilterResult(volatility = mutableListOf(3)))
        waitFor { binding.rvCurrency.rows().isNotEmpty() && binding.rvImportance.rows().isNotEmpty() }
        assertEquals(android.view.View.VISIBLE, binding.tvResetAll.visibility)
        val currencies = binding.rvCurrency.rows().map { EconomicCalendarCurrenciesItemBinding.bind(it) }
        assertTrue(currencies.any { it.tvCurrency.text.isNotBlank() })
        val usd = currencies.first { it.tvCurrency.text.contains("USD") }
        usd.root.performClick()
        val importance = binding.rvImportance.rows().map { ItemOfFilterImportanceBinding.bind(it) }
        importance[1].root.performClick()
        ShadowLooper.idleMainLooper()
        binding.tvApply.performClick()
        waitFor { applied != null }
        assertEquals(listOf("USD"), applied!!.currencies)
        assertEquals(listOf(3, 2), applied!!.volatility)
        assertTrue(events.any { it is AnalyticsEvent.ClickOnMarketsApplyFiltersButton })

        val again = open(applied!!)
        again.tvResetAll.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, resets)
        assertTrue(events.any { it is AnalyticsEvent.ClickOnMarketsResetAllFilters })
    }
}
