package com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate

import androidx.appcompat.widget.AppCompatImageView
import app.binding.SelectableItemBinding

/** The row's check mark under the name the currency row uses. */
internal val SelectableItemBinding.ivCheck: AppCompatImageView get() = check
