/*
 * Parcelable record of four required strings, with Parcelize generating the parceling code.
 */
package com.elredex.domain.model.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LicenseDataModel(
    val name: String,
    val agreementText: String,
    val licenseText: String,
    val licenseKey: String,
) : Parcelable
