/*
 * Bundles the open-account references, platform, account type and two flags into one Parcelable
 * argument. @Parcelize generates the parcel writer and creator, and the companion exposes that
 * creator for reading the argument straight from a parcel.
 */
package com.elredex.presentation.screens.createaccount.main.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.elredex.domain.model.account.OpenAccountReferencesModel

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * isNavigationFromSpa defaults to false, so callers that leave it out still build a complete
 * argument.
 */
@Parcelize
data class CreateAccountMainArgument(
    val openAccountReferencesModel: OpenAccountReferencesModel,
    val platform: String,
    val accountType: String,
    val isWelcomeAccount: Boolean,
    val isNavigationFromSpa: Boolean = false,
) : Parcelable {
    companion object {
        /** Reads an argument written by writeToParcel, for a parcel that embeds it (SpaLocaleScenario). */
        fun createFromParcel(parcel: Parcel): CreateAccountMainArgument =
            parcelableCreator<CreateAccountMainArgument>().createFromParcel(parcel)
    }
}
