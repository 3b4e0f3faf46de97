/*
 * Holds the one required navigation argument of the finish screen, the biometric request type, and
 * moves it into and out of a Bundle or a SavedStateHandle under the key "biometricRequestType".
 * The writers store the value as Parcelable or Serializable depending on what the type implements.
 * The readers check that the key exists, that the type is storable and that the value is non-null
 * before building the arguments. A missing key or null value raises IllegalArgumentException, and
 * an unstorable type raises UnsupportedOperationException, so the key string must stay identical
 * in all four methods.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType

import java.io.Serializable

data class BiometricFinishFragmentArgs(
    val biometricRequestType: BiometricRequestType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; a plain Kotlin enum is Serializable and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.putSerializable("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
            throw UnsupportedOperationException(BiometricRequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            // Uses the same branch order as toBundle, so a value written either way is read back
            // under the same key.
            result.set("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.set("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
            throw UnsupportedOperationException(BiometricRequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricFinishFragmentArgs {
            // Sets this class's loader on the bundle so that Parcelable values of app classes can
            // be unmarshalled when read.
            bundle.setClassLoader(BiometricFinishFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("biometricRequestType")) {
                throw IllegalArgumentException("Required argument \"biometricRequestType\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java) && !Serializable::class.java.isAssignableFrom(
                        BiometricRequestType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BiometricRequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A value of another type under this key fails the cast with
                    // ClassCastException rather than one of the argument exceptions.
                    val biometricRequestType =
                        bundle.get("biometricRequestType") as BiometricRequestType?
                    if (biometricRequestType == null) {
                        throw IllegalArgumentException("Argument \"biometricRequestType\" is marked as non-null but was passed a null value.")
                    } else {
                        return BiometricFinishFragmentArgs(biometricRequestType)
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BiometricFinishFragmentArgs {
            // Key presence is checked separately because a key explicitly set to null is still
            // present and must reach the null check below.
            if (!savedStateHandle.contains("biometricRequestType")) {
                throw IllegalArgumentException("Required argument \"biometricRequestType\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java) && !Serializable::class.java.isAssignableFrom(
                        BiometricRequestType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BiometricRequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    val biometricRequestType: BiometricRequestType? =
                        savedStateHandle["biometricRequestType"]
                    if (biometricRequestType == null) {
                        throw IllegalArgumentException("Argument \"biometricRequestType\" is marked as non-null but was passed a null value")
                    } else {
                        return BiometricFinishFragmentArgs(biometricRequestType)
                    }
                }
            }
        }
    }
}
