package com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

class FixedRateDiffUtil : DiffUtil.ItemCallback<FixedRateUiModel>() {
    /**
     * Identity ignores isFixedRateSelected, so toggling it makes DiffUtil treat the row as
     * changed rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItem: FixedRateUiModel, newItem: FixedRateUiModel): Boolean {
        return oldItem.copy(isFixedRateSelected = newItem.isFixedRateSelected) == newItem
    }

    override fun areContentsTheSame(oldItem: FixedRateUiModel, newItem: FixedRateUiModel): Boolean {
        return oldItem == newItem
    }
}
