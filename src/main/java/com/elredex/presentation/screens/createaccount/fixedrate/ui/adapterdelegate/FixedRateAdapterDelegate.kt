/*
 * Builds a RecyclerView adapter delegate that shows each FixedRateUiModel as a selectable row. It
 * inflates a SelectableItemBinding for each holder and, on every bind, sets the row's text, check
 * mark and click handler.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate

import androidx.core.view.isInvisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import app.binding.SelectableItemBinding

fun fixedRateAdapterDelegate(
    onFixedRateClicked: (FixedRateUiModel) -> Unit = {}
) = adapterDelegateViewBinding<FixedRateUiModel, FixedRateUiModel, SelectableItemBinding>(
    { layoutInflater, parent ->
        SelectableItemBinding.inflate(layoutInflater, parent, false)
    }
) {
    bind {
        binding.text.text = item.fixedRateValue
        // isInvisible keeps the check mark's space when it is hidden, so the text does not shift
        // as the selection changes.
        binding.check.isInvisible = !item.isFixedRateSelected

        // The listener is set again on every bind so it passes the row's current item. The default
        // callback does nothing.
        binding.root.setOnClickListener {
            onFixedRateClicked(item)
        }
    }
}
