/*
 * Wraps a list of LeverageUiModel so it can be passed as a Parcelable. Writing stores the item
 * count and then each item's fields, and reading rebuilds the list in that same order.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.model

import android.os.Parcel
import android.os.Parcelable

data class LeverageArgument(
    val listOfLeverages: List<LeverageUiModel>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many item records follow; an
        // empty list writes only 0.
        parcel.writeInt(listOfLeverages.size)
        listOfLeverages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeverageArgument> {
        override fun createFromParcel(parcel: Parcel): LeverageArgument {
            val size = parcel.readInt()
            val listOfLeverages = ArrayList<LeverageUiModel>(size)
            for (i in 0 until size) {
                listOfLeverages.add(LeverageUiModel.CREATOR.createFromParcel(parcel))
            }
            return LeverageArgument(listOfLeverages)
        }

        override fun newArray(size: Int): Array<LeverageArgument?> {
            return arrayOfNulls(size)
        }
    }
}
