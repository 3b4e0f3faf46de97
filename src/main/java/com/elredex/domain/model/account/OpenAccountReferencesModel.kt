package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the server offers for opening an account of a type: bonuses and, per currency, the leverages. */
@Parcelize
data class OpenAccountReferencesModel(
    val bonusSettings: List<BonusSettingModel>?,
    val leveragesByCurrency: List<LeveragesByCurrencyModel>?
) : Parcelable
