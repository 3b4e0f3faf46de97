/*
 * One-off events from the store; the reducer emits SetTradingSessionUiModel for each SetupUiData,
 * passing the same model through.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model.TradingSessionsUiModel

sealed class TradingSessionsDialogNews : News {
    data class SetTradingSessionUiModel(val model: TradingSessionsUiModel) :
        TradingSessionsDialogNews()
}
