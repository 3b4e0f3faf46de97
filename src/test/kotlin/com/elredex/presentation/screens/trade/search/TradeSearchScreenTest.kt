package com.elredex.presentation.screens.trade.search

import app.binding.FragmentTradeSearchBinding
import app.preferences.DefaultPreference
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.folders
import com.elredex.presentation.screens.trade.rows
import com.elredex.presentation.screens.trade.search.ui.TradeSearchFragment
import com.elredex.presentation.screens.trade.waitFor
import databinding.ItemOfTradeInstrumentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.account.swipeOpen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * Trade search from the trade tab's search button (drawn with a size), from the app's start signed in on the stand-ins: fewer than two
 * characters show every instrument of the account (without its day change), more match name or description ignoring case (or none); a favourite is
 * saved; a tap opens the instrument's trade detail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradeSearchScreenTest {
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    @After fun stop() { app?.close() ?: server.stop() }

    @Test
    fun filtersByNameIgnoringCase_savesAFavourite_andATapOpensTradeDetail() {
        val app = StartedApp(server).also { app = it }
        val (_, tab) = app.trade()
        waitFor { tab.folders().size == 3 }
        assertTrue("search button drawn with a size", tab.ivSearchButton.onScreen() && tab.ivAccountsIcon.onScreen())
        tab.ivSearchButton.performClick()
        waitFor { app.screen() is TradeSearchFragment && app.screen().view != null }
        val binding = FragmentTradeSearchBinding.bind(app.screen().requireView())
        fun shown() = binding.rvTradeInstruments.rows().map { ItemOfTradeInstrumentBinding.bind(it) }
        fun names() = shown().map { it.tvInstrumentName.text.toString() }
        waitFor { names().size == 3 }
        app.png("trade-search")
        assertEquals(listOf("BTCUSD", "EURUSD", "GBPUSD"), names().sorted())
        assertTrue("search rows show no day change", shown().none { it.tvInstrumentDailyChange.isShown })

        for ((typed, found) in listOf("Eu" to listOf("EURUSD"), "gbp" to listOf("GBPUSD"), "xau" to emptyList(), "b" to listOf("BTCUSD", "EURUSD", "GBPUSD"))) {
            binding.etTradeSearch.setText(typed)
            waitFor { names().sorted() == found }
            assertEquals(typed, found, names().sorted())
        }

        // the favourite lies behind the row: a finger swipes the row to uncover it
        shown().single { it.tvInstrumentName.text.toString() == "GBPUSD" }.root.swipeOpen().performClick()
        waitFor { app.koin.get<DefaultPreference>().getFavoriteInstruments() == "GBPUSD" }
        assertEquals("GBPUSD", app.koin.get<DefaultPreference>().getFavoriteInstruments())

        shown().single { it.tvInstrumentName.text.toString() == "EURUSD" }.clItemsContentContainer.performClick()
        waitFor { app.screen() is TradeDetailFragment && app.screen().view != null }
        assertEquals(TradeDetailFragment::class.java, app.screen().javaClass)
    }
}
