/*
 * Parcelable state for one currency row; only isCurrencySelected is mutable, and it counts in
 * equality.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyUiModel(
    val groupSetId: String,
    val id: String,
    val currency: String,
    val priority: Int,
    val groupId: String,
    var isCurrencySelected: Boolean,
) : Parcelable
