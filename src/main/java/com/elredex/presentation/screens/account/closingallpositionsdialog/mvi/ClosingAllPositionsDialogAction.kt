/*
 * Defines the closed set of actions for the closing-all-positions dialog. Some carry input: open
 * positions with a currency, a chosen item type, or a socket order update. Others carry output:
 * labels, item data, selection flags and the confirm button state. Because the class is sealed, a
 * `when` over these subtypes can be exhaustive.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.mvi

import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.ClosingAllPositionsItemType
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.ClosingAllPositionsUiModel

sealed class ClosingAllPositionsDialogAction : Action {
    /**
     * Carries the list of open positions and the currency that the dialog starts from.
     */
    data class OnScreenOpened(
        val initialOpenPositionsList: List<SocketOrderPosition>,
        val initialCurrency: String
    ) :
        ClosingAllPositionsDialogAction()

    data class OnItemClicked(val closingItemType: ClosingAllPositionsItemType) :
        ClosingAllPositionsDialogAction()

    /**
     * Objects carry no data, so each of these is a single shared instance.
     */
    object OnConfirmClicked : ClosingAllPositionsDialogAction()

    object OnCancelClicked : ClosingAllPositionsDialogAction()

    /**
     * Wraps one SocketOrderModel so that order changes arrive as an action.
     */
    data class UpdateOrdersFromSocketObserver(val socketOrderModel: SocketOrderModel) :
        ClosingAllPositionsDialogAction()

    /**
     * Bundles every label, the item data and the confirm button state into one action.
     */
    data class InitialData(
        val dialogTitleLabel: String,
        val allOpenItemLabel: String,
        val allProfitableItemLabel: String,
        val allLosingItemLabel: String,
        val allBuyItemLabel: String,
        val allSellItemLabel: String,
        val itemsData: ClosingAllPositionsUiModel,
        val confirmButtonLabel: String,
        val isConfirmButtonActive: Boolean,
        val cancelButtonLabel: String
    ) : ClosingAllPositionsDialogAction()

    /**
     * Carries item data and confirm state but no labels.
     */
    data class UpdatePositionsData(
        val itemsData: ClosingAllPositionsUiModel,
        val isConfirmButtonActive: Boolean
    ) :
        ClosingAllPositionsDialogAction()

    /**
     * Holds one flag per item type, plus the confirm state that goes with that selection.
     */
    data class UpdatePositionsSelecting(
        val isAllOpenItemSelected: Boolean,
        val isAllProfitableItemSelected: Boolean,
        val isAllLosingItemSelected: Boolean,
        val isAllBuyItemSelected: Boolean,
        val isAllSellItemSelected: Boolean,
        val isConfirmButtonActive: Boolean
    ) : ClosingAllPositionsDialogAction()

    object CloseDialog : ClosingAllPositionsDialogAction()
}
