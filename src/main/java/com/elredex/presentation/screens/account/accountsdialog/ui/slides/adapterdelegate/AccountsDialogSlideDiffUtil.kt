/*
 * Lets DiffUtil match account rows by id and treat a matched row as changed when the models are
 * not equal, so an id keeps its row while any field change triggers a rebind.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel

class AccountsDialogSlideDiffUtil : DiffUtil.ItemCallback<AccountDataUiModel>() {

    override fun areContentsTheSame(oldItem: AccountDataUiModel, newItem: AccountDataUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: AccountDataUiModel, newItem: AccountDataUiModel): Boolean {
        return oldItem.id == newItem.id
    }
}
