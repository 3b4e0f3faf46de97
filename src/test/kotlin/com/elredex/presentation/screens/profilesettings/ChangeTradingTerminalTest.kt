package com.elredex.presentation.screens.profilesettings

import android.content.Context
import android.os.Looper
import app.preferences.AppPreferences
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalAction
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalStore
import com.elredex.presentation.screens.profilesettings.changetradingterminal.ui.ChangeTradingTerminalViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeTradingTerminalTest {
    @After
    fun stopDi() = stopKoin()

    @Test
    fun theChosenTerminalIsSavedAndShownCheckedWhenTheScreenOpensAgain() {
        val context: Context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(context.getSharedPreferences("terminal-test", Context.MODE_PRIVATE))
        preferences.tradingTerminalType = TradingTerminalType.TRADING_VIEW
        fun open() = ChangeTradingTerminalViewModel(ChangeTradingTerminalStore(defaultLabels(), preferences)).also {
            it.obtainAction(ChangeTradingTerminalAction.OnScreenOpened)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val first = open()
        assertEquals(true to false, first.stateFlow.value.run { isTradingViewSelected to isMt5TerminalSelected })
        first.obtainAction(ChangeTradingTerminalAction.OnMt5TerminalClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TradingTerminalType.MT5_TERMINAL, preferences.tradingTerminalType)

        assertEquals(false to true, open().stateFlow.value.run { isTradingViewSelected to isMt5TerminalSelected })
    }
}
