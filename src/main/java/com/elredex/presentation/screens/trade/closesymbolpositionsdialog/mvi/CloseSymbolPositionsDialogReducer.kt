/*
 * Turns each dialog action into a pair of an optional new state and an optional one-off news event
 * for the close-symbol-positions dialog. Opening fills every text and profit field, later updates
 * change only the profit value and colour, and the close and confirm actions emit news with a null
 * state.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class CloseSymbolPositionsDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<CloseSymbolPositionsDialogState, CloseSymbolPositionsDialogAction, CloseSymbolPositionsDialogNews> {

    override suspend fun reduce(
        state: CloseSymbolPositionsDialogState,
        action: CloseSymbolPositionsDialogAction
    ): Pair<CloseSymbolPositionsDialogState?, CloseSymbolPositionsDialogNews?> =
        when (action) {
            is CloseSymbolPositionsDialogAction.OnScreenOpened -> {
                // The title label is a format template whose placeholder receives
                // positionsDisplayName through String.format.
                val dialogTitle = labelHelper.getLabel("mobile.close_symbol_positions.dialog_title_label").format(action.symbolPositionsData.positionsDisplayName)
                val profitTitle = labelHelper.getLabel("mobile.close_symbol_positions.profit_label")
                // Profit value and colour come directly from the opening data rather than from
                // labels.
                val profitValue = action.symbolPositionsData.profit
                val profitColorId = action.symbolPositionsData.profitColorId
                val confirmTitle = labelHelper.getLabel("mobile.close_symbol_positions.confirm_button_label")
                val cancelTitle = labelHelper.getLabel("mobile.close_symbol_positions.cancel_button_label")
                Pair(
                    state.copy(
                        dialogTitle = dialogTitle,
                        profitTitle = profitTitle,
                        profitValue = profitValue,
                        profitColorId = profitColorId,
                        confirmTitle = confirmTitle,
                        cancelTitle = cancelTitle
                    ),
                    null
                )
            }
            is CloseSymbolPositionsDialogAction.UpdateCloseOpenPositionsDialog -> {
                // Only the profit fields change here, so titles set on opening are kept; if this
                // arrives before OnScreenOpened, the titles stay at their empty defaults.
                Pair(
                    state.copy(
                        profitValue = action.profitValue,
                        profitColorId = action.profitColorId,
                    ),
                    null
                )
            }
            is CloseSymbolPositionsDialogAction.CloseDialog -> {
                Pair(null, CloseSymbolPositionsDialogNews.CloseDialog)
            }
            is CloseSymbolPositionsDialogAction.SendConfirmCallbackAndCloseDialog -> {
                // The position ids are forwarded unchanged inside the news, so confirm handling
                // happens wherever the news is consumed.
                Pair(null, CloseSymbolPositionsDialogNews.SendConfirmCallbackAndCloseDialog(action.positionsIds))
            }
            else -> Pair(null, null)
        }
}
