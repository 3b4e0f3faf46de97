/*
 * Holds one leverage choice and makes it Parcelable by writing the id, the value and the selection
 * flag in a fixed order, which createFromParcel reads back in the same order.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.model

import android.os.Parcel
import android.os.Parcelable

data class LeverageUiModel(
    val leverageId: String,
    val leverageValue: String,
    var isLeverageSelected: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leverageId)
        parcel.writeString(leverageValue)
        // Selection is stored as 1 or 0, and createFromParcel treats any nonzero int as selected.
        parcel.writeInt(if (isLeverageSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeverageUiModel> {
        override fun createFromParcel(parcel: Parcel): LeverageUiModel {
            return LeverageUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LeverageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
