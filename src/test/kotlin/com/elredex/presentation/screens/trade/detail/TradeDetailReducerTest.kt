/*
 * Drives the trade detail reducer directly, with the label and instrument helpers taken from Koin,
 * and checks the state and news that each action returns. Opening the screen fills the button and
 * tab labels and records the symbol. The full-screen actions toggle a state flag and emit matching
 * news. Deposit emits navigation to the SPA that carries the account id. A second test gives the
 * instrument helper a weekly session schedule and checks its countdown text.
 */
package com.elredex.presentation.screens.trade.detail

import app.instrument.InstrumentHelperContract
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.account.ScheduleDailyModel
import com.elredex.domain.model.account.SessionScheduleModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailNews
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailReducer
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailState
import com.elredex.presentation.screens.trade.detail.ui.model.PathTradeDetailOpenedType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.stopwatch.ex.rev.R
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The trade detail reducer, with the app's label and instrument helpers: labels land on their buttons and tabs, full screen follows the chart, deposit opens the SPA for the account. */
@RunWith(RobolectricTestRunner::class)
class TradeDetailReducerTest {
    @Test
    fun labelsFullScreenAndDepositRoute() = runBlocking {
        // GlobalContext.get() throws unless Koin was started before the test body runs.
        val labels = GlobalContext.get().get<LabelHelper>()
        val helper = GlobalContext.get().get<InstrumentHelperContract>()
        val reducer = TradeDetailReducer(labels, helper)

        // reduce returns a pair of new state and one-off news, and only the state is used here;
        // any opened-path value serves, since only labels and the symbol are checked.
        val opened = reducer.reduce(TradeDetailState(), TradeDetailAction.OnScreenOpened(
            TradeDetailArgument("EURUSD", PathTradeDetailOpenedType.values().first()), true)).first!!
        assertEquals(labels.getLabel("mobile.trade_details.button_sell_label"), opened.tradeInstrumentButtons.tradeSellButtonLabel)
        assertEquals(labels.getLabel("mobile.trade_details.button_buy_label"), opened.tradeInstrumentButtons.tradeBuyButtonLabel)
        assertEquals(labels.getLabel("mobile.trade_details.tab_chart"), opened.tabChartLabel)
        assertEquals("EURUSD", reducer.currentSymbol)

        // Full screen is checked on both halves of the pair: the state flag, and the news the
        // fragment reacts to.
        val full = reducer.reduce(opened, TradeDetailAction.ShowFullScreenMode)
        assertTrue(full.first!!.isInFullScreenMode && full.second == TradeDetailNews.ShowFullScreenMode)
        assertTrue(!reducer.reduce(full.first!!, TradeDetailAction.HideFullScreenMode).first!!.isInFullScreenMode)

        // Deposit is checked through its news alone; the NavDirections bundle carries the
        // SpaArgument under the key spaArguments.
        val deposit = (reducer.reduce(opened, TradeDetailAction.OpenDepositScreen("acc-7")).second as TradeDetailNews.OpenScreen).navDirections
        assertEquals(R.id.tradeDetailToSpa, deposit.actionId)
        val spa = deposit.arguments.getParcelable<SpaArgument>("spaArguments")!!
        assertEquals(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, spa.endpoint)
        assertEquals("acc-7", spa.params!!.accountId)
    }

    @Test
    fun countdownToTheNextSession() = runBlocking {
        val helper = GlobalContext.get().get<InstrumentHelperContract>()
        // Each day built from this has sessions 08:00–10:00 and 14:00–18:00, and the seventh slot
        // of the week has none.
        val day = SessionScheduleModel(listOf(ScheduleDailyModel("08:00", "10:00"), ScheduleDailyModel("14:00", "18:00")), null)
        val week = InstrumentSessionModel(day, day, day, day, day, day, SessionScheduleModel(emptyList(), null))
        // Times are built in UTC epoch millis. Hour 6 on a working day is two hours before the
        // 08:00 opening, which gives 2h 0m.
        fun utc(date: Int, hour: Int) = ZonedDateTime.of(2025, 1, date, hour, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli()
        // Wednesday before the first session, then a closed Saturday one day before Sunday's first opening
        assertEquals("2h 0m", helper.getDelayForNextTradingSession(utc(8, 6), week))
        // At 08:00 on the closed day no session is left that day, so the next opening is at 08:00
        // a day later: 24 hours, shown as 1d 0h 0m.
        assertEquals("1d 0h 0m", helper.getDelayForNextTradingSession(utc(11, 8), week))
    }
}
