package com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

class CurrencyDiffUtil : DiffUtil.ItemCallback<CurrencyUiModel>() {
    override fun areContentsTheSame(oldItem: CurrencyUiModel, newItem: CurrencyUiModel): Boolean =
        oldItem == newItem

    /**
     * Identity ignores isCurrencySelected, so toggling selection makes DiffUtil treat the
     * row as the same item and update it in place.
     */
    override fun areItemsTheSame(oldItem: CurrencyUiModel, newItem: CurrencyUiModel): Boolean =
        oldItem.copy(isCurrencySelected = false) == newItem.copy(isCurrencySelected = false)
}
