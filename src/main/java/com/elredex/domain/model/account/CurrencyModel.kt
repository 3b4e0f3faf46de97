/*
 * Parcelable currency record for passing in Android Bundles; every field may be null.
 */
package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyModel(
    val groupSetId: String?,
    val id: String?,
    val currency: String?,
    val priority: Int?,
    val groupId: String?
):Parcelable
