/*
 * Holds the single required argument of the biometric request screen, the request type. It
 * converts that argument to and from a Bundle and a SavedStateHandle under the key
 * "biometricRequestType". Each conversion checks at runtime whether the type is Parcelable or
 * Serializable and stores or reads it to match. If the type is neither, the conversion throws
 * UnsupportedOperationException. When reading, a missing key or a null value throws
 * IllegalArgumentException, so an instance never holds a null type.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import java.io.Serializable

data class BiometricRequestFragmentArgs(
    val biometricRequestType: BiometricRequestType,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both Parcelable and Serializable is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.putSerializable(
                "biometricRequestType",
                this.biometricRequestType as Serializable
            )
        } else {
            // Reached only when the type is neither Parcelable nor Serializable; no Bundle is
            // returned in that case.
            throw UnsupportedOperationException(
                BiometricRequestType::class.java.name + " must implement Parcelable or Serializable " +
                        "or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same checks as toBundle, so both forms store the value the same way.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.set("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.set("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
            throw UnsupportedOperationException(
                BiometricRequestType::class.java.name + " must implement Parcelable or Serializable " +
                        "or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricRequestFragmentArgs {
            // Sets this class's class loader on the bundle so a Parcelable argument can be rebuilt
            // when it is read.
            bundle.setClassLoader(BiometricRequestFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("biometricRequestType")) {
                var biometricRequestTypeParam: BiometricRequestType?
                if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java) ||
                    Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)
                ) {
                    // The value is read without a type and then cast. A value of another type
                    // makes the cast throw ClassCastException, and null goes to the check below.
                    biometricRequestTypeParam =
                        bundle.get("biometricRequestType") as BiometricRequestType?
                    if (biometricRequestTypeParam == null) {
                        throw IllegalArgumentException("Argument \"biometricRequestType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        BiometricRequestType::class.java.name + " must implement Parcelable or Serializable " +
                                "or must be an Enum."
                    )
                }
                return BiometricRequestFragmentArgs(biometricRequestTypeParam)
            } else {
                // The argument has no default, so a bundle without the key cannot be turned into
                // arguments.
                throw IllegalArgumentException("Required argument \"biometricRequestType\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BiometricRequestFragmentArgs {
            // Unlike fromBundle, this does not set a class loader; the handle returns the value it
            // already holds.
            var biometricRequestTypeParam: BiometricRequestType?
            if (savedStateHandle.contains("biometricRequestType")) {
                biometricRequestTypeParam = if (Parcelable::class.java.isAssignableFrom(
                        BiometricRequestType::class.java
                    )
                    || Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)
                ) {
                    // get is unchecked at runtime here, so a stored value of the wrong type causes
                    // no error until it is used as a BiometricRequestType.
                    savedStateHandle.get<BiometricRequestType?>("biometricRequestType")
                } else {
                    throw UnsupportedOperationException(
                        BiometricRequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key with a null value throws, the same as in fromBundle.
                if (biometricRequestTypeParam == null) {
                    throw IllegalArgumentException("Argument \"biometricRequestType\" is marked as non-null but was passed a null value")
                } else {
                    return BiometricRequestFragmentArgs(biometricRequestTypeParam)
                }
            } else {
                throw IllegalArgumentException("Required argument \"biometricRequestType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
