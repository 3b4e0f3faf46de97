/*
 * Converts the currency screen's one required argument between its typed form and the two
 * containers navigation uses, a Bundle and a SavedStateHandle. Both readers throw
 * IllegalArgumentException when the key is missing or holds null. Each reader and writer first
 * checks at runtime that CurrencyArgument is Parcelable or Serializable, and throws
 * UnsupportedOperationException if it is neither. The writers store the value under the same
 * "currencyArguments" key that the readers look up, so what toBundle produces can be read back by
 * fromBundle.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import java.io.Serializable

data class CurrencyFragmentArgs(
    val currencyArguments: CurrencyArgument,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CurrencyFragmentArgs {
            // The class loader is set so the bundle can unmarshal CurrencyArgument's class when
            // the value is read. fromSavedStateHandle has no matching step.
            bundle.setClassLoader(CurrencyFragmentArgs::class.java.classLoader)
            val __currencyArguments: CurrencyArgument?
            if (bundle.containsKey("currencyArguments")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)
                ) {
                    // Reading with bundle.get and a nullable cast accepts either a Parcelable or a
                    // Serializable entry. A value of any other type fails the cast with
                    // ClassCastException.
                    __currencyArguments = bundle.get("currencyArguments") as CurrencyArgument?
                } else {
                    throw UnsupportedOperationException(
                        CurrencyArgument::class
                            .java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // This branch is reached when the key exists but holds null, for example after
                // putParcelable("currencyArguments", null). That is a separate case from the
                // missing key handled below.
                if (__currencyArguments == null) {
                    throw IllegalArgumentException(
                        "Argument \"currencyArguments\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"currencyArguments\" is missing and does not have an android:defaultValue")
            }
            return CurrencyFragmentArgs(__currencyArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CurrencyFragmentArgs {
            val __currencyArguments: CurrencyArgument?
            if (savedStateHandle.contains("currencyArguments")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)
                ) {
                    // The type comes from the declared variable, so no explicit cast is written
                    // here, unlike the Bundle path.
                    __currencyArguments = savedStateHandle["currencyArguments"]
                } else {
                    throw UnsupportedOperationException(
                        CurrencyArgument::class
                            .java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (__currencyArguments == null) {
                    throw IllegalArgumentException(
                        "Argument \"currencyArguments\" is marked as non-null but was passed a null value",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"currencyArguments\" is missing and does not have an android:defaultValue")
            }
            return CurrencyFragmentArgs(__currencyArguments)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            __result.putParcelable("currencyArguments", this.currencyArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            __result.putSerializable("currencyArguments", this.currencyArguments as Serializable)
        } else {
            throw UnsupportedOperationException(
                CurrencyArgument::class
                    .java.name + " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            // Same order as toBundle: Parcelable wins over Serializable when both apply.
            __result["currencyArguments"] = this.currencyArguments as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            __result["currencyArguments"] = this.currencyArguments as Serializable
        } else {
            throw UnsupportedOperationException(
                CurrencyArgument::class
                    .java.name + " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return __result
    }
}
