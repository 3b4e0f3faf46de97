package com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

public class AccountLeverageDiffUtil : DiffUtil.ItemCallback<AccountLeverageUiModel>() {
  override fun areItemsTheSame(oldItem: AccountLeverageUiModel, newItem: AccountLeverageUiModel): Boolean {
    // Identity uses full equality, so toggling selection makes DiffUtil see a different item, not
    // a changed one.
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: AccountLeverageUiModel, newItem: AccountLeverageUiModel): Boolean {
    return oldItem == newItem
  }
}
