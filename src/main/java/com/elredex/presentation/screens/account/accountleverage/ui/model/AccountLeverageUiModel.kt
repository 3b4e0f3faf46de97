/*
 * Parcelable model for one leverage option; isLeverageSelected is a var, so selection can be
 * changed on an existing instance.
 */
package com.elredex.presentation.screens.account.accountleverage.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountLeverageUiModel(
    val leverageId: String,
    val leverageValue: String,
    var isLeverageSelected: Boolean
) : Parcelable
