package com.elredex.presentation.screens.createaccount.main.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.binding.PasswordConditionsBinding
import app.binding.ToolbarBinding
import com.elredex.utils.ui.currencyedittext.CurrencyEditText

// The form's views and field values under the names the create-account form uses.

internal val ToolbarBinding.tvTitle: AppCompatTextView get() = titleText

/** The whole conditions block, shown and hidden with its password field. */
internal val PasswordConditionsBinding.clRootContainer: View get() = root

internal val CurrencyEditText.value: String get() = getValue()

internal val CurrencyEditText.numericValue: Double get() = getNumericValue()
