/*
 * Holds what the closing-all-positions dialog shows: a title, five option labels, an items model,
 * confirm and cancel button labels, and whether confirm is active. The defaults give empty labels
 * and an inactive confirm button.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.ClosingAllPositionsUiModel

data class ClosingAllPositionsDialogState(
    val dialogTitleLabel: String = "",
    val allOpenItemLabel: String = "",
    val allProfitableItemLabel: String = "",
    val allLosingItemLabel: String = "",
    val allBuyItemLabel: String = "",
    val allSellItemLabel: String = "",
    val itemsData: ClosingAllPositionsUiModel = ClosingAllPositionsUiModel(),
    val confirmButtonLabel: String = "",
    val isConfirmButtonActive: Boolean = false,
    val cancelButtonLabel: String = ""
) : State
