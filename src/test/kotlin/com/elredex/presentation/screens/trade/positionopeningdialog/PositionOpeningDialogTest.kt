/*
 * Drives the position opening dialog's view model without any fragment. Each test calls open,
 * which publishes one EURUSD instrument to the global observer, takes the view model from Koin and
 * binds it to an always-resumed owner whose view copies every rendered state into state and
 * appends every news item to news. It then sends OnScreenOpened. Later actions go through send,
 * which drains the main looper so rendering has finished before assertions read state or use last
 * to pick the newest news of one type.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogNews
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogState
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogViewModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import globalobserver.InstrumentsGlobalObserver
import labels.LabelHelper
import app.preferences.DefaultPreference
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import webview.GetWebViewHostUseCase

/**
 * The position opening dialog's checks as the app's Koin graph builds its view model: volume bounds,
 * take profit and stop loss sides, the pending price's badge, offline, the volume kept per symbol.
 * (Opening a position from trade detail against the trading stand-in: TradingScreensTest.)
 */
@RunWith(RobolectricTestRunner::class)
class PositionOpeningDialogTest {
    /**
     * Koin's global graph must already be started when this instance is built, or
     * GlobalContext.get() throws.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()
    private val preferences = koin.get<DefaultPreference>()
    private val labels = koin.get<LabelHelper>()
    private val news = mutableListOf<PositionOpeningDialogNews>()
    /**
     * Replaced wholesale on each renderState, so it always holds the latest state rather than a
     * merged one.
     */
    private var state = PositionOpeningDialogState()

    /**
     * The instrument must be published before the view model is bound and opened, so that
     * OnScreenOpened finds the symbol's data.
     */
    private fun open(type: PositionOpeningDialogType): PositionOpeningDialogViewModel {
        // The account's instruments, as the instruments repository publishes them.
        koin.get<InstrumentsGlobalObserver>().mutableObserverModel.value = TradingInstrumentsObserverModel(1,
            TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA,
            listOf(AccountInstrumentModel("EURUSD", "EURUSD", "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1,
                null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, null)))
        val viewModel = koin.get<PositionOpeningDialogViewModel>()
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks, and RESUMED keeps any lifecycle-aware
            // observers inside bind active for the whole test.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.bind(owner, object : MviView<PositionOpeningDialogState, PositionOpeningDialogNews> {
            override fun renderState(state: PositionOpeningDialogState) { this@PositionOpeningDialogTest.state = state }
            override fun renderNews(news: PositionOpeningDialogNews) { this@PositionOpeningDialogTest.news += news }
        })
        // Lets the binding's first state reach the view before the opening action is sent.
        idle()
        viewModel.obtainAction(PositionOpeningDialogAction.OnScreenOpened(type))
        idle()
        return viewModel
    }

    /**
     * Each of the five rounds sleeps 20 ms and then runs the main looper's queue. This gives work
     * posted from other threads about 100 ms in total to land and render.
     */
    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    private fun PositionOpeningDialogViewModel.send(action: PositionOpeningDialogAction) { obtainAction(action); idle() }

    /**
     * Throws NoSuchElementException when no news of type N has arrived, so a missing update fails
     * the test loudly.
     */
    private inline fun <reified N : PositionOpeningDialogNews> last(): N = news.filterIsInstance<N>().last()

    /**
     * The test's own comments treat 1.10002 as the ask and 1.1 as the bid.
     */
    private val buy = PositionOpeningDialogType.PositionOpeningBuyType("EURUSD", 1.10002, 1.1)

    @Test
    fun volumeOutsideItsBoundsAndLevelsOnTheWrongSideDisableConfirm() {
        val dialog = open(buy)
        // 150 lies above the bound named in the error text, so the volume block carries that
        // message and confirm turns off.
        dialog.send(PositionOpeningDialogAction.OnVolumeTextChanged(150.0))
        assertEquals("Max volume is 100.00 lots", last<PositionOpeningDialogNews.UpdateVolumeBlock>().volumeErrorMessage)
        assertFalse(state.isEnabledConfirmButton)
        dialog.send(PositionOpeningDialogAction.OnVolumeTextChanged(0.001))
        assertEquals("Min volume is 0.01 lots", last<PositionOpeningDialogNews.UpdateVolumeBlock>().volumeErrorMessage)
        dialog.send(PositionOpeningDialogAction.OnVolumeTextChanged(1.0))
        // An empty message means the volume is valid, and confirm comes back on.
        assertEquals("", last<PositionOpeningDialogNews.UpdateVolumeBlock>().volumeErrorMessage)
        assertTrue(state.isEnabledConfirmButton)

        // A buy's take profit at or below the ask, and its stop loss at or above the bid.
        dialog.send(PositionOpeningDialogAction.OnTakeProfitTextChanged(1.09))
        assertEquals("Take profit must be higher than current Ask price", last<PositionOpeningDialogNews.UpdateTakeProfit>().takeProfitErrorMessage)
        assertFalse(state.isEnabledConfirmButton)
        // Clearing the bad take profit first means the stop loss is the only level still being
        // checked.
        dialog.send(PositionOpeningDialogAction.OnTakeProfitClearClicked)
        // For a buy, 1.2 sits above the 1.1 bid, which is the wrong side for a stop loss.
        dialog.send(PositionOpeningDialogAction.OnStopLossTextChanged(1.2))
        assertTrue(last<PositionOpeningDialogNews.UpdateStopLoss>().stopLossErrorMessage.isNotEmpty())
        assertFalse(state.isEnabledConfirmButton)
        dialog.send(PositionOpeningDialogAction.OnStopLossTextChanged(1.05))
        assertEquals("", last<PositionOpeningDialogNews.UpdateStopLoss>().stopLossErrorMessage)
        assertTrue(state.isEnabledConfirmButton)

        // A pending order priced exactly at the ask is neither a limit nor a stop.
        dialog.send(PositionOpeningDialogAction.OnPendingTabClicked)
        dialog.send(PositionOpeningDialogAction.OnOrderPriceTextChanged(1.10002))
        assertFalse(state.isEnabledConfirmButton)
        // 1.095 is below the 1.10002 ask, so a buy there is a limit order, and the badge carries
        // the limit label.
        dialog.send(PositionOpeningDialogAction.OnOrderPriceTextChanged(1.095))
        assertEquals(labels.getLabel("mobile.trade_position_opening_dialog.button_limit_badge_label"), state.confirmButtonBadgeLabel)
        assertTrue(state.isConfirmButtonBadgeVisible)
        assertTrue(state.isEnabledConfirmButton)
    }

    @Test
    fun backOnTheMarketTabItsOwnTakeProfitAndStopLossShow() {
        val dialog = open(buy)
        dialog.send(PositionOpeningDialogAction.OnTakeProfitTextChanged(1.2))
        dialog.send(PositionOpeningDialogAction.OnStopLossTextChanged(1.05))
        dialog.send(PositionOpeningDialogAction.OnPendingTabClicked)
        // Going back to the market tab must restore the take profit and stop loss typed there,
        // even though the pending tab came between.
        dialog.send(PositionOpeningDialogAction.OnMarketTabClicked)
        val shown = last<PositionOpeningDialogNews.UpdateTradeValue>()
        // Both values come back formatted to five decimals.
        assertEquals(listOf("1.20000", "1.05000"), listOf(shown.takeProfitValue, shown.stopLossValue))
    }

    @Test
    fun offlineConfirmSendsNothing() {
        val dialog = open(buy)
        // Both the default network and the active network info are switched off, so either way of
        // asking the ConnectivityManager reports no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        dialog.send(PositionOpeningDialogAction.OnConfirmPositionOpeningClicked)
        assertEquals("No Internet Connection", last<PositionOpeningDialogNews.ShowInfo>().infoMessage)
    }

    @Test
    fun theLastVolumeIsSavedPerSymbolAndRestored() {
        val first = open(buy)
        first.send(PositionOpeningDialogAction.OnVolumeTextChanged(0.05))
        first.send(PositionOpeningDialogAction.OnScreenDismiss)
        // The saved volume is stored as the symbol, an em dash and the volume.
        assertEquals("EURUSD—0.05", preferences.getSavedInstruments())

        // Cleared so that last reads the second dialog's SetupInitialData and not the first one's.
        news.clear()
        // Reopening as a sell on the same symbol still restores 0.05, so the saved volume is keyed
        // by symbol and not by side.
        open(PositionOpeningDialogType.PositionOpeningSellType("EURUSD", 1.10002, 1.1))
        assertEquals("0.05", last<PositionOpeningDialogNews.SetupInitialData>().volumeValue)
    }
}
