/*
 * Actions the trading sessions dialog store accepts; the reducer loads the three labels on
 * OnScreenOpened and switches the two tab flags on the tab-selection objects.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model.TradingSessionsUiModel

sealed class TradingSessionsDialogAction : Action {
    data class OnScreenOpened(val model: AccountInstrumentModel) : TradingSessionsDialogAction()
    data class OnTabChanged(val position: Int) : TradingSessionsDialogAction()
    /**
     * The reducer passes this model on unchanged as news and leaves the state as it is.
     */
    data class SetupUiData(val tradingSessionsUiModel: TradingSessionsUiModel) :
        TradingSessionsDialogAction()

    object OnServerTimeTabSelected : TradingSessionsDialogAction()
    object OnLocalTimeTabSelected : TradingSessionsDialogAction()
}
