package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A leverage that is offered up to a balance threshold (null: no threshold). */
@Parcelize
data class LeverageWithThresholdModel(
    val id: String?,
    val threshold: Long?,
    val value: String?
) : Parcelable
