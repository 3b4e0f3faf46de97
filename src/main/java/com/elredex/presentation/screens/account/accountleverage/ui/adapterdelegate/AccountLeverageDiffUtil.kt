package com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

public class AccountLeverageDiffUtil : DiffUtil.ItemCallback<AccountLeverageUiModel>() {
  override fun areItemsTheSame(oldItem: AccountLeverageUiModel, newItem: AccountLeverageUiModel): Boolean {
    // Identity ignores isLeverageSelected, so toggling selection makes DiffUtil see a changed
    // item, not a different one.
    return oldItem.copy(isLeverageSelected = newItem.isLeverageSelected) == newItem
  }

  override fun areContentsTheSame(oldItem: AccountLeverageUiModel, newItem: AccountLeverageUiModel): Boolean {
    return oldItem == newItem
  }
}
