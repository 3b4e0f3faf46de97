/*
 * Wraps a list of FixedRateUiModel so it can be stored in a Parcel. writeToParcel writes the
 * element count and then each model's fields. CREATOR reads the count back and rebuilds that many
 * models, so the two sides must keep the same order.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FixedRateArgument(
    val listOfFixedRate: List<FixedRateUiModel>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first because createFromParcel needs it to know how many models to read.
        // For an empty list, only 0 is written.
        parcel.writeInt(listOfFixedRate.size)
        mutableListOf(listOfFixedRate).forEach {
            listOfFixedRate.forEach {model ->
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FixedRateArgument> {
        override fun createFromParcel(parcel: Parcel): FixedRateArgument {
            // A count of 3, for example, reads three models, and each model takes two strings and
            // an int.
            val itemLength = parcel.readInt()
            val currencies: MutableList<FixedRateUiModel> = mutableListOf()

            for (i in 0 until itemLength) {
                currencies.add(FixedRateUiModel.createFromParcel(parcel))
            }

            return FixedRateArgument(currencies)
        }

        override fun newArray(size: Int): Array<FixedRateArgument?>{
            return arrayOfNulls(size)
        }
    }
}
