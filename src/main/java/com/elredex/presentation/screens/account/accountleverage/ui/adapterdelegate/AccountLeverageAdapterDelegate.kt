/*
 * Builds a RecyclerView adapter delegate that inflates a selectable item layout for each
 * AccountLeverageUiModel, shows its leverage text and shows the check mark only when the item is
 * selected. Clicking a row passes its item to onLeverageClicked, which does nothing by default.
 */
package com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

import app.binding.SelectableItemBinding

public fun accountLeverageAdapterDelegate(onLeverageClicked: (AccountLeverageUiModel) -> Unit = {  }): AdapterDelegate<List<AccountLeverageUiModel>> {
  return adapterDelegateViewBinding<AccountLeverageUiModel, AccountLeverageUiModel, SelectableItemBinding> (
    viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
      SelectableItemBinding.inflate(layoutInflater, parent) },
    on = { item, _, _ ->
      item is AccountLeverageUiModel
    },
    block = {
      bind {
        binding.text.setText(item.leverageValue)
        // INVISIBLE keeps the check mark's space, so the text does not shift when the selection
        // moves.
        binding.check.setVisibility(if (item.isLeverageSelected) View.VISIBLE else View.INVISIBLE)

        // The listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        binding.root.setOnClickListener { v: View? ->
          onLeverageClicked(item)
        }
      }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
  )
}
