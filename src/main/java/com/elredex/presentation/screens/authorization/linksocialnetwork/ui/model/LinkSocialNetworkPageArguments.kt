/*
 * Passes the email, social network provider and an optional Google code or Facebook token between
 * screens as a Parcelable, written and read back in one fixed field order.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

data class LinkSocialNetworkPageArguments(
		val email: String = "",
		val provider: SocialNetworkType,
		val googleCode: String? = null,
		val facebookAccessToken: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
		// The enum is stored by name, so renaming a SocialNetworkType constant breaks valueOf on
		// reading.
		parcel.writeString(provider.name)
		parcel.writeString(googleCode)
        parcel.writeString(facebookAccessToken)
    }

	override fun describeContents(): Int {
        return 0
    }

	companion object CREATOR : Parcelable.Creator<LinkSocialNetworkPageArguments> {
        override fun createFromParcel(parcel: Parcel): LinkSocialNetworkPageArguments {
            // Reads fields in write order; email and provider are non-null asserted, while both
            // codes may return null.
            return LinkSocialNetworkPageArguments(
					parcel.readString()!!,
					SocialNetworkType.valueOf(parcel.readString()!!),
					parcel.readString(),
					parcel.readString()
			)
        }

		override fun newArray(size: Int): Array<LinkSocialNetworkPageArguments?> {
            return arrayOfNulls(size)
        }
    }
}
