/*
 * Builds a RecyclerView adapter delegate that draws each LeverageUiModel as a selectable row and
 * passes that item to onLeverageClicked when its row is tapped.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import app.binding.SelectableItemBinding

fun leverageAdapterDelegate(
    onLeverageClicked: (LeverageUiModel) -> Unit = {}
) = adapterDelegateViewBinding<LeverageUiModel, LeverageUiModel, SelectableItemBinding>(
    { layoutInflater, parent -> SelectableItemBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        // Shows the value as a ratio, so a leverageValue of "100" reads "1:100".
        val text = "1:${item.leverageValue}"
        binding.text.text = text

        binding.check.visibility = if (item.isLeverageSelected) View.VISIBLE else View.INVISIBLE

        binding.root.setOnClickListener {
            onLeverageClicked(item)
        }
    }
}
