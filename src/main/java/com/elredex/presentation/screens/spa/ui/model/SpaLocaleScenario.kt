/*
 * Defines a closed set of scenarios that can travel through an Android Parcel. The three singleton
 * cases are parcelized by the plugin. The two data-carrying cases implement Parcelable by hand:
 * each writes its one field, and its CREATOR reads that field back in the same form.
 */
package com.elredex.presentation.screens.spa.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument

sealed class SpaLocaleScenario : Parcelable {

    @Parcelize
    object General: SpaLocaleScenario()

    @Parcelize
    object MainPage: SpaLocaleScenario()

    @Parcelize
    object PersonalData: SpaLocaleScenario()

    data class AccountSettingsLeverage(val accountId: String) : SpaLocaleScenario(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountSettingsLeverage> = object : Parcelable.Creator<AccountSettingsLeverage> {
                override fun createFromParcel(parcel: Parcel): AccountSettingsLeverage {
                    // The !! throws if the parcel holds null, but writeToParcel always writes the
                    // non-null accountId, so a matching round trip has a value.
                    return AccountSettingsLeverage(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<AccountSettingsLeverage?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accountId)
        }
    }

    data class CreateAccount(val createAccountMainArgument: CreateAccountMainArgument): SpaLocaleScenario(), Parcelable {

        companion object CREATOR : Parcelable.Creator<CreateAccount> {
            override fun createFromParcel(parcel: Parcel): CreateAccount {
                // The argument class's own class loader is passed so the nested Parcelable's class
                // can be resolved.
                return CreateAccount(parcel.readParcelable(CreateAccountMainArgument::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CreateAccount?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written as a parcelable, so createFromParcel reads it back with readParcelable.
            dest.writeParcelable(createAccountMainArgument, flags)
        }
    }
}
