/*
 * Holds a promotion banner's texts, image link, optional endpoint and button label, and writes it
 * to an Android Parcel by hand. Creator.createFromParcel reads the fields back by position, so the
 * read order must match the order in writeToParcel. Android finds the companion's CREATOR field to
 * rebuild instances.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

import com.elredex.domain.model.spa.SpaEndpointType

data class PromotionBannerModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String,
    val actionEndpoint: SpaEndpointType?,
    val buttonLabel: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(title)
            writeString(subtitle)
            writeString(description)
            writeString(imageUrl)
            // Writes a 0 or 1 flag so the reader knows whether an enum name follows.
            if (actionEndpoint == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(actionEndpoint?.name)
            }
            writeString(buttonLabel)
        }
    }

    class Creator : Parcelable.Creator<PromotionBannerModel> {
        override fun createFromParcel(parcel: Parcel): PromotionBannerModel = parcel.run {
            // readString()!! throws on a null string, and valueOf throws on an unknown enum name.
            PromotionBannerModel(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                if (readInt() == 0) null else SpaEndpointType.valueOf(readString()!!),
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<PromotionBannerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionBannerModel> = Creator()
    }
}
