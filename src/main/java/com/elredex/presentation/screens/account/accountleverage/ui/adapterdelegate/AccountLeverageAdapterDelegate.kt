package com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import adapterdelegates.AdapterDelegate

import adapterdelegatesdsl.DefaultAdapterDelegate

import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

import app.binding.SelectableItemBinding

public fun accountLeverageAdapterDelegate(onLeverageClicked: (AccountLeverageUiModel) -> Unit = {  }): AdapterDelegate<List<AccountLeverageUiModel>> {
  return DefaultAdapterDelegate (
    { layoutInflater: LayoutInflater, parent: ViewGroup ->
      SelectableItemBinding.inflate(layoutInflater, parent) },
    { item, _, _ ->
      item is AccountLeverageUiModel
    },
    {
      bind {
        binding.text.setText(item.leverageValue)
        // INVISIBLE keeps the icon's space, so the text stays aligned between selected and
        // unselected rows.
        binding.ivCheck.setVisibility(if (item.isLeverageSelected) View.VISIBLE else View.INVISIBLE)

        // The listener is set again on each bind, so a recycled row reports its current item.
        binding.root.setOnClickListener { v: View? ->
          onLeverageClicked(item)
        }
      }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
  )
}
