/*
 * Holds the one required FixedRateArgument for this screen and converts it to and from a Bundle or
 * a SavedStateHandle under the key "fixedRateArguments". The writers decide at runtime, by
 * checking the FixedRateArgument class, whether to store it as Parcelable or Serializable, and
 * throw UnsupportedOperationException if it is neither. The readers throw the same exception for
 * an unsupported type and IllegalArgumentException when the key is absent or holds null. All four
 * methods must keep using the same key string, or a round trip loses the argument.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import java.io.Serializable
import androidx.navigation.NavArgs

data class FixedRateFragmentArgs(
    val fixedRateArguments: FixedRateArgument,
) : NavArgs {
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
            result.putParcelable("fixedRateArguments", this.fixedRateArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
            result.putSerializable("fixedRateArguments", this.fixedRateArguments as Serializable)
        } else {
            // The check is on the declared class, not the instance, so this fails on every call or
            // on none.
            throw UnsupportedOperationException(FixedRateArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
            result["fixedRateArguments"] = this.fixedRateArguments as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
            result["fixedRateArguments"] = this.fixedRateArguments as Serializable
        } else {
            throw UnsupportedOperationException(FixedRateArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FixedRateFragmentArgs {
            // The bundle needs the app's class loader to unparcel a custom Parcelable class.
            bundle.classLoader = FixedRateFragmentArgs::class.java.classLoader
            val __fixedRateArguments : FixedRateArgument?
            if (bundle.containsKey("fixedRateArguments")) {
                if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java) ||
                        Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
                    // The cast is to a nullable type, so a stored null gets past it; a value of
                    // another type throws ClassCastException here.
                    __fixedRateArguments = bundle.get("fixedRateArguments") as FixedRateArgument?
                } else {
                    throw UnsupportedOperationException(FixedRateArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Catches a key that is present with a null value, which the non-null property
                // cannot take.
                if (__fixedRateArguments == null) {
                    throw IllegalArgumentException("Argument \"fixedRateArguments\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"fixedRateArguments\" is missing and does not have an android:defaultValue")
            }
            return FixedRateFragmentArgs(__fixedRateArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FixedRateFragmentArgs {
            val __fixedRateArguments : FixedRateArgument?
            if (savedStateHandle.contains("fixedRateArguments")) {
                if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java) ||
                        Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
                    // The type is inferred from the nullable declaration, and unlike the Bundle
                    // path no class loader is set.
                    __fixedRateArguments = savedStateHandle["fixedRateArguments"]
                } else {
                    throw UnsupportedOperationException(FixedRateArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same rule as fromBundle: a present key with a null value is rejected.
                if (__fixedRateArguments == null) {
                    throw IllegalArgumentException("Argument \"fixedRateArguments\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fixedRateArguments\" is missing and does not have an android:defaultValue")
            }
            return FixedRateFragmentArgs(__fixedRateArguments)
        }
    }
}
