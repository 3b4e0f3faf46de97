/*
 * Wraps a PromotionBannerModel so it can be passed as a Parcelable argument.
 */
package com.elredex.presentation.screens.banner.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.domain.model.account.PromotionBannerModel

data class BannerArguments(
    val promotionBannerModel: PromotionBannerModel
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written besides the wrapped model, so the parcel layout is exactly that of
        // PromotionBannerModel.
        promotionBannerModel.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BannerArguments> {

        override fun createFromParcel(parcel: Parcel): BannerArguments {
            // Reading goes through PromotionBannerModel.CREATOR to mirror writeToParcel, so both
            // sides must stay in step.
            return BannerArguments(PromotionBannerModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BannerArguments?> = arrayOfNulls(size)
    }

}
