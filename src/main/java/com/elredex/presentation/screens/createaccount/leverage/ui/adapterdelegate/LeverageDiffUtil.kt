package com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

class LeverageDiffUtil: DiffUtil.ItemCallback<LeverageUiModel>() {
    override fun areContentsTheSame(oldItem: LeverageUiModel, newItem: LeverageUiModel): Boolean {
        return oldItem == newItem
    }

    /**
     * Full equality includes isLeverageSelected, so toggling selection makes a row count as a
     * different item, not a changed one.
     */
    override fun areItemsTheSame(oldItem: LeverageUiModel, newItem: LeverageUiModel): Boolean {
        return oldItem == newItem
    }
}
