package com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

class LeverageDiffUtil: DiffUtil.ItemCallback<LeverageUiModel>() {
    override fun areContentsTheSame(oldItem: LeverageUiModel, newItem: LeverageUiModel): Boolean {
        return oldItem == newItem
    }

    /**
     * Identity ignores isLeverageSelected, so toggling selection makes a row count as a
     * changed item, not a different one.
     */
    override fun areItemsTheSame(oldItem: LeverageUiModel, newItem: LeverageUiModel): Boolean {
        return oldItem.copy(isLeverageSelected = newItem.isLeverageSelected) == newItem
    }
}
