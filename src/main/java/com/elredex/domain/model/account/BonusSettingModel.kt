/*
 * Bonus settings held as a Parcelable value with five nullable fields.
 */
package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the constructor.
 */
@Parcelize
data class BonusSettingModel(val id: String?,
                             val amount: Int?,
                             val bonusRulesLink: String?,
                             val name: String?,
                             val kind: String?) : Parcelable
