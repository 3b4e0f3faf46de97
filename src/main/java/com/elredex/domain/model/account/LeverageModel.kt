package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A leverage the server offers, its value as text (e.g. "500"). */
@Parcelize
data class LeverageModel(
    val id: String?,
    val value: String?
) : Parcelable
