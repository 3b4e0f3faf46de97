/*
 * Tells DiffUtil how to compare account-type UI models. Both checks use the model's equals, so any
 * changed field makes DiffUtil treat the entry as a different item, removed and inserted rather
 * than updated in place.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel

class ChooseAccountTypeSlideDiffUtil : DiffUtil.ItemCallback<ChooseAccountTypeDataUiModel>() {
    override fun areItemsTheSame(
        oldItem: ChooseAccountTypeDataUiModel,
        newItem: ChooseAccountTypeDataUiModel
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: ChooseAccountTypeDataUiModel,
        newItem: ChooseAccountTypeDataUiModel
    ): Boolean = oldItem == newItem
}
