package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The account groups, leverages and password rules of one currency of an account type. */
@Parcelize
data class LeveragesByCurrencyModel(
    val investorPasswordAutoGenerationEnabled: Boolean?,
    val leverageSelectionEnabled: Boolean?,
    val mainPasswordAutoGenerationEnabled: Boolean?,
    val accountGroups: List<AccountGroupModel>?,
    val currency: CurrencyModel?,
    val leverages: List<LeverageModel>?,
    val leveragesWithThreshold: List<LeverageWithThresholdModel>?
) : Parcelable
