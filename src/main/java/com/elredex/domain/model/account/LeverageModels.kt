package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// What a new account may be opened with (from the openAccountReferences query), per currency.

@Parcelize
data class OpenAccountReferencesModel(
    val bonusSettings: List<BonusSettingModel>?,
    val leveragesByCurrency: List<LeveragesByCurrencyModel>?,
) : Parcelable

@Parcelize
data class LeveragesByCurrencyModel(
    val investorPasswordAutoGenerationEnabled: Boolean?,
    val leverageSelectionEnabled: Boolean?,
    val mainPasswordAutoGenerationEnabled: Boolean?,
    val accountGroups: List<AccountGroupModel>?,
    val currency: CurrencyModel,
    val leverages: List<LeverageModel>,
    val leveragesWithThreshold: List<LeverageWithThresholdModel>,
) : Parcelable

@Parcelize
data class LeverageModel(val id: String, val value: String) : Parcelable

@Parcelize
data class LeverageWithThresholdModel(val id: String, val threshold: Long?, val value: String) : Parcelable
