/*
 * Carries the one required navigation argument, tinValue, and moves it in and out of a Bundle or a
 * SavedStateHandle under the key "tinValue". The writers store the value unchanged. Both readers
 * check that the key exists and that its value is not null, throwing IllegalArgumentException with
 * a different message for each case, so any instance they build holds a non-null string.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChangeTinPageFragmentArgs(
    val tinValue: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tinValue", this.tinValue)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["tinValue"] = this.tinValue
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeTinPageFragmentArgs {
            // Set before any read so that values unparcelled from this bundle resolve classes
            // through this class's loader.
            bundle.classLoader = ChangeTinPageFragmentArgs::class.java.classLoader
            val __tinValue : String?
            if (bundle.containsKey("tinValue")) {
                // getString also returns null for a missing key, which is why containsKey is
                // checked first: only then can a stored null be told apart from an absent key.
                __tinValue = bundle.getString("tinValue")
                if (__tinValue == null) {
                    throw IllegalArgumentException("Argument \"tinValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tinValue\" is missing and does not have an android:defaultValue")
            }
            return ChangeTinPageFragmentArgs(__tinValue)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeTinPageFragmentArgs {
            val __tinValue : String?
            if (savedStateHandle.contains("tinValue")) {
                __tinValue = savedStateHandle["tinValue"]
                if (__tinValue == null) {
                    throw IllegalArgumentException("Argument \"tinValue\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tinValue\" is missing and does not have an android:defaultValue")
            }
            return ChangeTinPageFragmentArgs(__tinValue)
        }
    }
}
