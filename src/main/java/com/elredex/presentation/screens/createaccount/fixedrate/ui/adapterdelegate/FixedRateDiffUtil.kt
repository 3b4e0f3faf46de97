package com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

class FixedRateDiffUtil : DiffUtil.ItemCallback<FixedRateUiModel>() {
    /**
     * Identity is full equality, so toggling isFixedRateSelected makes DiffUtil treat the row as
     * removed and inserted rather than changed.
     */
    override fun areItemsTheSame(oldItem: FixedRateUiModel, newItem: FixedRateUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FixedRateUiModel, newItem: FixedRateUiModel): Boolean {
        return oldItem == newItem
    }
}
