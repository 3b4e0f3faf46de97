/*
 * Maps each dialog action to a new state and an optional news event, returned as a pair where null
 * means no state change or no event. Setup fills every label and the items, later actions replace
 * only the items or the selection flags, closing produces only news, and any other action produces
 * neither.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Reducer

class ClosingAllPositionsDialogReducer :
    Reducer<ClosingAllPositionsDialogState, ClosingAllPositionsDialogAction, ClosingAllPositionsDialogNews> {

    /**
     * The close action returns a null state with CloseDialog news. Any action not listed returns
     * two nulls, so it leaves the state unchanged here.
     */
    override suspend fun reduce(
        state: ClosingAllPositionsDialogState,
        action: ClosingAllPositionsDialogAction
    ): Pair<ClosingAllPositionsDialogState?, ClosingAllPositionsDialogNews?> =
        when (action) {
            is ClosingAllPositionsDialogAction.InitialData -> {
                // Sets all ten state fields from the action, so nothing from the earlier state
                // carries over into the result.
                Pair(
                    state.copy(
                        dialogTitleLabel = action.dialogTitleLabel,
                        allOpenItemLabel = action.allOpenItemLabel,
                        allProfitableItemLabel = action.allProfitableItemLabel,
                        allLosingItemLabel = action.allLosingItemLabel,
                        allBuyItemLabel = action.allBuyItemLabel,
                        allSellItemLabel = action.allSellItemLabel,
                        itemsData = action.itemsData,
                        confirmButtonLabel = action.confirmButtonLabel,
                        isConfirmButtonActive = action.isConfirmButtonActive,
                        cancelButtonLabel = action.cancelButtonLabel
                    ),
                    null
                )
            }
            is ClosingAllPositionsDialogAction.UpdatePositionsData -> {
                // The labels stay as they are; only the items model and the confirm button flag
                // are replaced.
                Pair(
                    state.copy(
                        itemsData = action.itemsData,
                        isConfirmButtonActive = action.isConfirmButtonActive
                    ),
                    null
                )
            }
            is ClosingAllPositionsDialogAction.UpdatePositionsSelecting -> {
                // Copies the five selection flags onto the current items model, so the model's
                // other fields keep their values.
                val updateItemsData = state.itemsData.copy(
                    isAllOpenItemSelected = action.isAllOpenItemSelected,
                    isAllProfitableItemSelected = action.isAllProfitableItemSelected,
                    isAllLosingItemSelected = action.isAllLosingItemSelected,
                    isAllBuyItemSelected = action.isAllBuyItemSelected,
                    isAllSellItemSelected = action.isAllSellItemSelected
                )

                // The confirm button flag comes from the action rather than being worked out from
                // the flags, so the action must already hold a value that matches the selection.
                Pair(state.copy(itemsData = updateItemsData, isConfirmButtonActive = action.isConfirmButtonActive), null)
            }
            is ClosingAllPositionsDialogAction.CloseDialog ->
                Pair(null, ClosingAllPositionsDialogNews.CloseDialog)
            else -> Pair(null, null)
        }
}
