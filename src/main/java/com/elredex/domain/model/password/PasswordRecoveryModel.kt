package com.elredex.domain.model.password

import android.os.Parcel
import android.os.Parcelable

import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType

/**
 * Parcelable Implementation:
 *    - The `writeToParcel` method writes data in the following order: `accountId`, `currentBackofficePassword`, `newPassword`, `changePasswordType.name`, `pinCode`, and `isFromAccountSettings`.
 *    - In the `CREATOR` object, `createFromParcel` reads data in the same order and reconstructs the `PasswordRecoveryModel` object.
 */
data class PasswordRecoveryModel(
    val accountId: String,
    val currentBackofficePassword: String,
    val newPassword: String,
    val changePasswordType: ChangePasswordType,
    val pinCode: String,
    val isFromAccountSettings: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PasswordRecoveryModel> {
        /**
         * Reads must follow the writeToParcel order exactly, or values land in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): PasswordRecoveryModel {
            // Each `!!` throws on a null string, and valueOf throws if the stored name matches no
            // ChangePasswordType constant.
            return PasswordRecoveryModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ChangePasswordType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PasswordRecoveryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(currentBackofficePassword)
        parcel.writeString(newPassword)
        parcel.writeString(changePasswordType.name)
        parcel.writeString(pinCode)
        // Stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isFromAccountSettings) 1 else 0)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
