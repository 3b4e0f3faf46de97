/*
 * Carries the spa screen's launch settings between components as a Parcelable, writing and reading
 * fields in one fixed order.
 */
package com.elredex.presentation.screens.spa.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.domain.model.spa.SpaEndpointType

data class SpaArgument(
    val defaultTitle: String,
    val endpoint: SpaEndpointType,
    val localeScenario: SpaLocaleScenario = SpaLocaleScenario.General,
    val params: SpaParams? = null,
    val needOpenMobileLayout: Boolean = true,
    val directUrl: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any mismatch shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SpaEndpointType.valueOf(parcel.readString()!!),
        parcel.readParcelable(SpaArgument::class.java.classLoader)!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // Params are written inline without a class name, hence the direct creator call.
            SpaParams.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultTitle)
        parcel.writeString(endpoint.name)
        parcel.writeParcelable(localeScenario, flags)
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (needOpenMobileLayout) 1 else 0)
        parcel.writeString(directUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpaArgument> {
        override fun createFromParcel(parcel: Parcel): SpaArgument {
            return SpaArgument(parcel)
        }

        override fun newArray(size: Int): Array<SpaArgument?> {
            return arrayOfNulls(size)
        }
    }
}
