/*
 * Holds the single required SpaArgument for SpaFragment and converts it to and from a Bundle or a
 * SavedStateHandle under the key "spaArguments". Every conversion checks by reflection whether the
 * SpaArgument class is Parcelable or Serializable, and Parcelable is tried first. The check is on
 * the class rather than the instance, so within one build every call takes the same branch.
 * Reading back throws IllegalArgumentException for a missing key and for a null value. Any
 * conversion throws UnsupportedOperationException when the class implements neither interface.
 */
package com.elredex.presentation.screens.spa.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import java.io.Serializable

/**
Args for [SpaFragment]
 */
data class SpaFragmentArgs(
    val spaArguments: SpaArgument
) : NavArgs {

    /**
    Converts from [SpaFragmentArgs] to a [Bundle]
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
            result.putParcelable("spaArguments", spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
            result.putSerializable("spaArguments", spaArguments as Serializable)
        } else {
            throw UnsupportedOperationException(SpaArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
    Converts from [SpaFragmentArgs] to a [SavedStateHandle]
     */
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same key and the same branch order as toBundle, so fromSavedStateHandle can
        // read the value back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
            result.set("spaArguments", spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
            result.set("spaArguments", spaArguments as Serializable)
        } else {
            throw UnsupportedOperationException(SpaArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        /**
        Create instance of [SpaFragmentArgs]
        from given instance of [Bundle]
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpaFragmentArgs {
            // The class loader of this class is set on the bundle so that the custom SpaArgument
            // type can be resolved when the bundle's contents are read.
            bundle.classLoader = SpaFragmentArgs::class.java.classLoader
            val spaArguments: SpaArgument? = if (bundle.containsKey("spaArguments")) {
                if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    // The value is read through the untyped get and cast, so a value of some other
                    // type stored under this key fails with ClassCastException.
                    bundle.get("spaArguments") as SpaArgument?
                } else {
                    throw UnsupportedOperationException(SpaArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a key that is present with a null value are reported as
                // separate errors, each with its own message.
                throw IllegalArgumentException("Required argument \"spaArguments\" is missing and does not have an android:defaultValue")
            }
            if (spaArguments == null) {
                throw IllegalArgumentException("Argument \"spaArguments\" is marked as non-null but was passed a null value.")
            }
            return SpaFragmentArgs(spaArguments)
        }

        /**
        Create instance of [SpaFragmentArgs]
        from given instance of [SavedStateHandle]
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpaFragmentArgs {
            // Follows the same contract as fromBundle: a missing key and a stored null both throw
            // IllegalArgumentException.
            val spaArguments : SpaArgument? = if (savedStateHandle.contains("spaArguments")) {
                if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    savedStateHandle["spaArguments"]
                } else {
                    throw UnsupportedOperationException(SpaArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaArguments\" is missing and does not have an android:defaultValue")
            }
            if (spaArguments == null) {
                throw IllegalArgumentException("Argument \"spaArguments\" is marked as non-null but was passed a null value")
            }
            return SpaFragmentArgs(spaArguments)
        }
    }
}
