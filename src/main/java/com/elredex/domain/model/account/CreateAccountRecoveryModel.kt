/*
 * Bundles ten strings and one Boolean flag so the model can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order and CREATOR reads them back in
 * exactly that order, so adding, removing or reordering a field means changing both together.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class CreateAccountRecoveryModel(
    val phoneNumber: String,
    val pinCode: String,
    val accountGroupId: String,
    val accountLeverage: String,
    val accountFixedRate: String,
    val mainPassword: String,
    val investorPassword: String,
    val platform: String,
    val bonusSettingsId: String,
    val accountType: String,
    val isWelcomeAccount: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateAccountRecoveryModel> {
        /**
         * Every readString result is force-unwrapped, so a parcel holding a null or too few
         * strings throws instead of building a partial model.
         */
        override fun createFromParcel(parcel: Parcel): CreateAccountRecoveryModel {
            return CreateAccountRecoveryModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CreateAccountRecoveryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(pinCode)
        parcel.writeString(accountGroupId)
        parcel.writeString(accountLeverage)
        parcel.writeString(accountFixedRate)
        parcel.writeString(mainPassword)
        parcel.writeString(investorPassword)
        parcel.writeString(platform)
        parcel.writeString(bonusSettingsId)
        parcel.writeString(accountType)
        // The flag is written as 1 or 0, and the reader maps any nonzero int back to true.
        parcel.writeInt(if (isWelcomeAccount) 1 else 0)
    }
}
