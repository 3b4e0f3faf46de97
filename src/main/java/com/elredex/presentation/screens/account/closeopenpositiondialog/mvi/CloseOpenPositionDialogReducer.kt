/*
 * Turns dialog actions into either a new display state or a one-off news event for the screen.
 * Opening the dialog fills the state with localized labels and the position's values, while price
 * updates, closing and confirming return a null state and emit news. Any other action yields
 * neither. Every label is looked up by key through labelHelper, so reduce suspends while labels
 * load.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class CloseOpenPositionDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<CloseOpenPositionDialogState, CloseOpenPositionDialogAction, CloseOpenPositionDialogNews> {

    override suspend fun reduce(
        state: CloseOpenPositionDialogState,
        action: CloseOpenPositionDialogAction
    ): ReducerResult<CloseOpenPositionDialogState?, CloseOpenPositionDialogNews?> {
        return when(action) {
            is CloseOpenPositionDialogAction.OnScreenOpened -> {
                // Copying the incoming state keeps any field not listed here. Titles come from
                // label keys, and the lots, price, profit and colour are taken as given from the
                // action data.
                val state = state.copy(
                    title = getPositionTypeLabel(
                        action.data.positionType,
                        action.data.positionId.toString()
                    ),
                    lotsTitle = labelHelper.getLabel("mobile.close_open_position.lots_title"),
                    lotsValue = action.data.lotsValue,
                    priceTitle = labelHelper.getLabel("mobile.close_open_position.price_title"),
                    priceValue = action.data.currentClosePrice,
                    profitTitle = labelHelper.getLabel("mobile.close_open_position.profit_title"),
                    profitValue = action.data.profit,
                    profitColor = action.data.profitColor,
                    confirmTitle = labelHelper.getLabel("mobile.close_open_position.confirm_btn"),
                    cancelTitle = labelHelper.getLabel("mobile.close_open_position.cancel_btn"),
                )
                // Opening only changes the state, so no news is emitted.
                ReducerResult(state, null)
            }

            is CloseOpenPositionDialogAction.UpdateCloseOpenPositionDialog -> {
                // A price refresh does not touch the state here. The new lots, close price, profit
                // and colour travel only inside the UpdatePrices news.
                ReducerResult(
                    null,
                    CloseOpenPositionDialogNews.UpdatePrices(
                        lots = action.lots,
                        currentClosePrice = action.currentClosePrice,
                        profit = action.profit,
                        profitColor = action.profitColor
                    )
                )
            }

            is CloseOpenPositionDialogAction.CloseDialog -> {
                ReducerResult(
                    null,
                    CloseOpenPositionDialogNews.CloseDialog
                )
            }

            is CloseOpenPositionDialogAction.SendConfirmCallbackAndCloseDialog -> {
                // The positionId goes with the news so that whoever handles it knows which
                // position was confirmed.
                ReducerResult(
                    null,
                    CloseOpenPositionDialogNews.SendConfirmCallbackAndCloseDialog(action.positionId)
                )
            }

            else -> {
                // Any action not matched above produces both a null state and null news.
                ReducerResult(
                    null,
                    null
                )
            }
        }

    }

    // Builds "<header> <action> #<id>?"
    private suspend fun getPositionTypeLabel(type: AccountOrderType, id: String): String {
        // The id arrives already turned into text, so a positionId of 42 ends the title as "#42?".
        // Single spaces separate the header label, the action and the id.
        return "${labelHelper.getLabel("mobile.close_open_position.header_title")} ${type.action} #$id?"
    }
}
