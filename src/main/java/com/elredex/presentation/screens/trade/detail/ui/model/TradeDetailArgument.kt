/*
 * Carries the instrument symbol and the opening path between screens as a hand-written Parcelable,
 * so writeToParcel and createFromParcel must keep the same field order.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TradeDetailArgument(val instrumentSymbol: String, val screenOpenedFromType: PathTradeDetailOpenedType) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(instrumentSymbol)
        // Stores the enum by constant name, so renaming a constant breaks parcels written earlier.
        parcel.writeString(screenOpenedFromType.name)
    }

    companion object CREATOR : Parcelable.Creator<TradeDetailArgument> {
        override fun createFromParcel(parcel: Parcel): TradeDetailArgument {
            // Reads fields in write order; a null string fails the !! and an unknown name makes
            // valueOf throw.
            return TradeDetailArgument(
                parcel.readString()!!,
                PathTradeDetailOpenedType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TradeDetailArgument?> {
            return arrayOfNulls(size)
        }
    }
}
