/*
 * Carries a list of trade instrument UI models through a Parcel by writing the element count and
 * then each element's own parcel data, and rebuilds the list in the same order when read.
 */
package com.elredex.presentation.screens.trade.search.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

data class TradeInstrumentsArgument(val allTradeInstrumentsByAccount: List<TradeInstrumentUiModel>) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<TradeInstrumentsArgument> {
        override fun createFromParcel(parcel: Parcel): TradeInstrumentsArgument {
            // Reads the count first and then calls the element creator that many times. The reads
            // must match the order used in writeToParcel. A count of 0 gives an empty list.
            return TradeInstrumentsArgument(
                mutableListOf<TradeInstrumentUiModel>()
                    .apply { repeat(parcel.readInt()) { add(TradeInstrumentUiModel.CREATOR.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<TradeInstrumentsArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        allTradeInstrumentsByAccount.run {
            // The size must come before the elements so that createFromParcel knows how many to
            // read back.
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
