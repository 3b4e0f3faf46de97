/*
 * Holds an account group's currency, id, label and fixed-rate flag, and flattens them into a
 * Parcel so they can pass between Android components. writeToParcel writes the three strings and
 * then the flag, and Creator reads them back in that same order, so the two must change together.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class AccountGroupModel(
    val currency: String?,
    val id: String?,
    val label: String?,
    val isFixedRate: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(id)
        parcel.writeString(label)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        parcel.writeInt(if (isFixedRate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AccountGroupModel> {
        override fun createFromParcel(parcel: Parcel): AccountGroupModel {
            // Reads in write order; any nonzero int becomes true.
            return AccountGroupModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountGroupModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, as Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountGroupModel> = Creator()
    }
}
