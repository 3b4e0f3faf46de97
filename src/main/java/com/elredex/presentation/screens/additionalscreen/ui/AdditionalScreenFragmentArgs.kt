/*
 * Carries the one required screen type between destinations, writing and reading it under the key
 * "additionalScreenType" in a Bundle or a SavedStateHandle. Writers pick the Parcelable or
 * Serializable form by checking at runtime which interface the AdditionalScreenType class
 * implements; readers accept either form and cast back. Reading throws IllegalArgumentException
 * when the key is absent or holds null, and every path throws UnsupportedOperationException if the
 * type implements neither interface. The fragment gets an instance through navArgs, which calls
 * fromBundle.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import java.io.Serializable

data class AdditionalScreenFragmentArgs(
    val additionalScreenType: AdditionalScreenType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; an enum type, which is Serializable, takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.putSerializable("additionalScreenType", this.additionalScreenType as Serializable)
        } else {
            throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same order of checks as toBundle, so the value read back by
     * fromSavedStateHandle matches what was written.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.set("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.set("additionalScreenType", this.additionalScreenType as Serializable)
        } else {
            throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditionalScreenFragmentArgs {
            // Lets the bundle load the app's own classes when it unmarshals a Parcelable or
            // Serializable value in get.
            bundle.setClassLoader(AdditionalScreenFragmentArgs::class.java.classLoader)
            val __additionalScreenType : AdditionalScreenType?
            if (bundle.containsKey("additionalScreenType")) {
                if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of some other
                    // type, before the null check below runs.
                    __additionalScreenType = bundle.get("additionalScreenType") as AdditionalScreenType?
                    if (__additionalScreenType == null) {
                        // A key that exists but holds null is rejected here, separately from a
                        // missing key, which fails in the outer else.
                        throw IllegalArgumentException("Argument \"additionalScreenType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"additionalScreenType\" is missing and does not have an android:defaultValue")
            }
            return AdditionalScreenFragmentArgs(__additionalScreenType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AdditionalScreenFragmentArgs {
            // Applies the same presence, interface and null checks as fromBundle and throws the
            // same exceptions, without the class loader step.
            val __additionalScreenType : AdditionalScreenType?
            if (savedStateHandle.contains("additionalScreenType")) {
                if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    // The typed get does not itself check the stored value's type, so a value of
                    // another type can slip past this line and fail only where it is later used as
                    // AdditionalScreenType.
                    __additionalScreenType =
                            savedStateHandle.get<AdditionalScreenType?>("additionalScreenType")
                    if (__additionalScreenType == null) {
                        throw IllegalArgumentException("Argument \"additionalScreenType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"additionalScreenType\" is missing and does not have an android:defaultValue")
            }
            return AdditionalScreenFragmentArgs(__additionalScreenType)
        }
    }
}
