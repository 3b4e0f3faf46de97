/*
 * Holds the inputs for the confirm-code screen: the parent toolbar title, the resend countdown in
 * seconds, and optional password-recovery and account-creation models, either, both or neither.
 * Parcelable is written by hand. createFromParcel must read in exactly the order writeToParcel
 * writes: string, int, then for each model an int flag of 0 for absent or 1 for present, followed
 * by the model's own data when present.
 */
package com.elredex.presentation.screens.confirmationcode.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.domain.model.account.CreateAccountRecoveryModel
import com.elredex.domain.model.password.PasswordRecoveryModel

data class ConfirmCodeArguments(
    val parentToolbarTitle: String,
    val resendCodeSeconds: Int,
    val changePasswordRecoveryModel: PasswordRecoveryModel? = null,
    val createAccountRecoveryModel: CreateAccountRecoveryModel? = null
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<ConfirmCodeArguments> {
        override fun createFromParcel(parcel: Parcel): ConfirmCodeArguments {
            // The !! holds because writeToParcel always writes a non-null title. Example: with
            // only createAccountRecoveryModel set, the parcel holds title, seconds, 0, 1, then the
            // model data. The first flag 0 yields null without consuming model bytes, so the
            // second readInt lands on the 1.
            return ConfirmCodeArguments(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else PasswordRecoveryModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CreateAccountRecoveryModel.CREATOR.createFromParcel(parcel)
                )
        }

        override fun newArray(size: Int): Array<ConfirmCodeArguments?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parentToolbarTitle)
        out.writeInt(resendCodeSeconds)
        if (changePasswordRecoveryModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The model writes its fields inline with no class name, which is why createFromParcel
            // calls the model's CREATOR directly.
            changePasswordRecoveryModel?.writeToParcel(out, flags)
        }

        if (createAccountRecoveryModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written after the password model's flag and data, matching the read order in
            // createFromParcel.
            createAccountRecoveryModel?.writeToParcel(out, flags)
        }
    }

}
