/*
 * Holds one selectable fixed-rate entry and parcels it as two strings followed by an int flag. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them, and CREATOR
 * calls that constructor.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FixedRateUiModel (
    val fixedRateId: String,
    val fixedRateValue: String,
    var isFixedRateSelected: Boolean
): Parcelable {

    /**
     * The non-null assertions throw if either string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fixedRateId)
        parcel.writeString(fixedRateValue)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if(isFixedRateSelected) 1 else 0)

    }

    companion object CREATOR: Parcelable.Creator<FixedRateUiModel> {
        override fun createFromParcel(parcel: Parcel): FixedRateUiModel {
            return FixedRateUiModel(parcel)
        }

        override fun newArray(size: Int): Array<FixedRateUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
