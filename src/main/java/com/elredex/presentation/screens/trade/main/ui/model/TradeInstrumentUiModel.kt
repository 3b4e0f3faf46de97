/*
 * Describes one tradeable instrument for display and lets it cross Android process or bundle
 * boundaries by hand-written Parcelable code. writeToParcel flattens the fields in a fixed
 * sequence, and Creator.createFromParcel reads them back in that same sequence to rebuild the
 * object. Because the two methods share no schema, any field added, removed or reordered must
 * change both together. The copy overloads each wrap the generated data-class copy, so they change
 * only the named fields and keep the rest.
 */
package com.elredex.presentation.screens.trade.main.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TradeInstrumentUiModel(
    val instrumentDisplayName: String,
    val instrumentIconUrl: String = "",
    val instrumentIconDefaultUrl: String = "",
    val instrumentSystemName: String,
    val instrumentPopularity: Int,
    val instrumentDescription: String,
    val instrumentBidValue: String,
    val instrumentBidNumber: Double?,
    val instrumentDigits: Int?,
    val favoriteButtonLabel: String,
    val isFavoriteInstrument: Boolean,
    val needShowDailyChange: Boolean,
    val instrumentDailyChangePercent: String,
    @DrawableRes val instrumentDailyChangeArrowIcon: Int,
    val needShowDailyChangeArrow: Boolean,
    @ColorRes val instrumentDailyChangeColor: Int,
    val needShowHmrIndicator: Boolean,
    val symbolGroup: String
) : Parcelable{

    /**
     * Zero is the Parcelable bitmask meaning the parcel carries no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the only contract with createFromParcel. A mismatch does not fail
     * loudly: it shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentDisplayName)
        parcel.writeString(instrumentIconUrl)
        parcel.writeString(instrumentIconDefaultUrl)
        parcel.writeString(instrumentSystemName)
        parcel.writeInt(instrumentPopularity)
        parcel.writeString(instrumentDescription)
        parcel.writeString(instrumentBidValue)
        // Nullable numbers take a presence flag first. For example, null writes just the int 0,
        // and 1.25 writes 1 and then the double. The reader must check the flag before it reads
        // the value.
        if (instrumentBidNumber == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(instrumentBidNumber)
        }
        if (instrumentDigits == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(instrumentDigits)
        }
        parcel.writeString(favoriteButtonLabel)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isFavoriteInstrument) 1 else 0)
        parcel.writeInt(if (needShowDailyChange) 1 else 0)
        parcel.writeString(instrumentDailyChangePercent)
        // Drawable and colour resource ids are written as raw ints. They stay valid only within
        // the same app build.
        parcel.writeInt(instrumentDailyChangeArrowIcon)
        parcel.writeInt(if (needShowDailyChangeArrow) 1 else 0)
        parcel.writeInt(instrumentDailyChangeColor)
        parcel.writeInt(if (needShowHmrIndicator) 1 else 0)
        parcel.writeString(symbolGroup)
    }

    /**
     * Each read mirrors one write in writeToParcel. readString()!! throws if a null string comes
     * back, which cannot happen for parcels written above, since every String field is non-null.
     */
    class Creator : Parcelable.Creator<TradeInstrumentUiModel> {
        override fun createFromParcel(parcel: Parcel): TradeInstrumentUiModel {
            return TradeInstrumentUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Supplies the typed array Android needs when unparcelling arrays of this model.
         */
        override fun newArray(size: Int): Array<TradeInstrumentUiModel?> {
            return arrayOfNulls(size)
        }
    }

    // The copies TradeMiddleware asks for, under its names for the fields.

    fun copy(favoriteButtonText: String, isFavoriteIcon: Boolean) =
        copy(favoriteButtonLabel = favoriteButtonText, isFavoriteInstrument = isFavoriteIcon)

    fun copy(instrumentBid: String, instrumentBidNumber: Double?) =
        copy(instrumentBidValue = instrumentBid, instrumentBidNumber = instrumentBidNumber)

    /** The daily change as DailyChangeHelper gives it: shown, text, arrow, arrow shown, colour. */
    fun copy(
        instrumentDailyPriceChange: Boolean,
        instrumentDailyPriceChangeSign: String,
        instrumentDailyPriceChangeIcon: Int,
        instrumentBackground: Boolean,
        instrumentChangeTextColor: Int,
    ) = copy(
        needShowDailyChange = instrumentDailyPriceChange,
        instrumentDailyChangePercent = instrumentDailyPriceChangeSign,
        instrumentDailyChangeArrowIcon = instrumentDailyPriceChangeIcon,
        needShowDailyChangeArrow = instrumentBackground,
        instrumentDailyChangeColor = instrumentChangeTextColor,
    )

    fun copy(isHmr: Boolean) = copy(needShowHmrIndicator = isHmr)

    companion object {
        // Android looks up a static CREATOR field by reflection. @JvmField exposes the companion
        // property as that static field rather than only a getter.
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInstrumentUiModel> = Creator()
    }
}
