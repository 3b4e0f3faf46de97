/*
 * Carries the single required ChooseAccountType navigation argument under the key
 * "chooseAccountType" and converts it to and from a Bundle or a SavedStateHandle. Each writer
 * checks the declared class by reflection and tries Parcelable before Serializable, so a type that
 * implements both is stored as Parcelable. A type that implements neither makes every method throw
 * UnsupportedOperationException. The readers reject a missing key or a stored null with
 * IllegalArgumentException instead of falling back to a default.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import java.io.Serializable

data class ChooseAccountTypeFragmentArgs(
    val chooseAccountType: ChooseAccountType
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call, and the key must match the one fromBundle reads. An enum
     * type goes through the Serializable branch because Java enums implement Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.putParcelable("chooseAccountType", this.chooseAccountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.putSerializable("chooseAccountType", this.chooseAccountType as Serializable)
        } else {
            throw UnsupportedOperationException(
                ChooseAccountType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    /**
     * Uses the same branching as toBundle but writes into a SavedStateHandle, which
     * fromSavedStateHandle reads back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.set("chooseAccountType", this.chooseAccountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.set("chooseAccountType", this.chooseAccountType as Serializable)
        } else {
            throw UnsupportedOperationException(
                ChooseAccountType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseAccountTypeFragmentArgs {
            // The class loader is set before reading so that the Bundle can unmarshal the app's
            // own Parcelable class.
            bundle.setClassLoader(ChooseAccountTypeFragmentArgs::class.java.classLoader)
            // Declared without an initializer: it is assigned only in the readable branch, and
            // every other branch throws. At the return it is therefore definitely assigned, and
            // after the null check it is smart-cast to non-null.
            val __chooseAccountType : ChooseAccountType?
            if (bundle.containsKey("chooseAccountType")) {
                // The check only gates the read: both Parcelable and Serializable values come back
                // through the same bundle.get call.
                if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java) || Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of some other
                    // type.
                    __chooseAccountType =
                        bundle.get("chooseAccountType") as ChooseAccountType?
                    if (__chooseAccountType == null) {
                        throw IllegalArgumentException(
                            "Argument \"chooseAccountType\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        ChooseAccountType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"chooseAccountType\" is missing and does not have an android:defaultValue"
                )
            }

            return ChooseAccountTypeFragmentArgs(__chooseAccountType)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle. No class loader is set here, and a stored
         * null comes back from the typed get as null, which is rejected below.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChooseAccountTypeFragmentArgs {
            val __chooseAccountType : ChooseAccountType?
            if (savedStateHandle.contains("chooseAccountType")) {
                if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)
                ) {
                    __chooseAccountType =
                        savedStateHandle.get<ChooseAccountType?>("chooseAccountType")
                    if (__chooseAccountType == null) {
                        throw IllegalArgumentException(
                            "Argument \"chooseAccountType\" is marked as non-null but was passed a null value"
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        ChooseAccountType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"chooseAccountType\" is missing and does not have an android:defaultValue"
                )
            }

            return ChooseAccountTypeFragmentArgs(__chooseAccountType)
        }
    }
}
