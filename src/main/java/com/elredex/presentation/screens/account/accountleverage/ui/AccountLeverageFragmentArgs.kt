/*
 * Carries the one required accountId for the leverage screen and converts it to and from a Bundle
 * and a SavedStateHandle under the key "accountId". Both factory methods throw
 * IllegalArgumentException when the key is absent and also when its value is null, so every
 * instance they build holds a non-null id.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountLeverageFragmentArgs(
    val accountId: String
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("accountId", this.accountId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountLeverageFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(AccountLeverageFragmentArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return AccountLeverageFragmentArgs(__accountId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AccountLeverageFragmentArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                // The value is read untyped from the handle and then null-checked the same way as
                // in fromBundle.
                __accountId = savedStateHandle["accountId"]
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return AccountLeverageFragmentArgs(__accountId)
        }
    }
}
