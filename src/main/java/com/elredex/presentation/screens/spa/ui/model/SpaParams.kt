/*
 * Bundles the SPA screen's parameters into a Parcelable with a hand-written round trip.
 * writeToParcel and createFromParcel must read and write the same fields in the same order.
 */
package com.elredex.presentation.screens.spa.ui.model

import android.os.Parcel
import android.os.Parcelable

data class SpaParams(
    val accountId: String = "",
    val remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING,
    val accountType: SpaAccountType? = null,
    val step: String? = null,
    val fd: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SpaParams> {
        override fun createFromParcel(parcel: Parcel): SpaParams {
            // valueOf throws IllegalArgumentException for a name with no matching enum constant.
            return SpaParams(parcel.readString()!!, SpaRemoteScenario.valueOf(parcel.readString()!!),
                                            if (parcel.readInt() == 0) null else SpaAccountType.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SpaParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(remoteScenario.name)

        // A null accountType writes only the 0 flag and no name, so the reader skips straight to
        // step.
        if (accountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountType.name)
        }

        // writeString accepts null and readString returns it, so these nullable fields need no
        // flag.
        parcel.writeString(step)
        parcel.writeString(fd)
    }

    override fun describeContents(): Int {
        return 0
    }
}
