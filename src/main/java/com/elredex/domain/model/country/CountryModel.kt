/*
 * Country record made Parcelable by Parcelize so it can be passed in Android Bundles; only name
 * and code are non-null.
 */
package com.elredex.domain.model.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryModel(
    val name: String,
    val code: String,
    val phonePrefix: String?,
    val imageUrl: String?,
    val mask: String?,
    val listOfLicensesKey: List<String>?,
    val residenceRegistrationText: String?
) : Parcelable
