/*
 * Carries the one required navigation argument, checkPinType, and converts it to and from a Bundle
 * or a SavedStateHandle under the key checkPinType. Writing picks Parcelable first and
 * Serializable second. Reading accepts the value only when the key is present and non-null, and
 * throws IllegalArgumentException otherwise. A type that is neither Parcelable nor Serializable
 * makes every method throw UnsupportedOperationException.
 */
package com.elredex.presentation.screens.checkpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import java.io.Serializable

data class CheckPinFragmentArgs (
    val checkPinType : CheckPinType
) : NavArgs {
    fun toBundle() = Bundle().apply {
        // The check is on the declared class, not the instance, so the same branch is taken on
        // every call; a Kotlin enum is Serializable, so an enum that is not also Parcelable takes
        // the second branch.
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
            this.putParcelable("checkPinType", this@CheckPinFragmentArgs.checkPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
            this.putSerializable("checkPinType", this@CheckPinFragmentArgs.checkPinType as Serializable)
        } else {
            throw UnsupportedOperationException(CheckPinType::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    /**
     * Mirrors toBundle's branch order so that fromSavedStateHandle can read back the value stored
     * here.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
            result.set("checkPinType", this.checkPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
            result.set("checkPinType", this.checkPinType as Serializable)
        } else {
            throw UnsupportedOperationException(CheckPinType::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckPinFragmentArgs {
            // Sets the app's class loader so that a Parcelable or Serializable value of an app
            // class can be unmarshalled from the bundle.
            bundle.setClassLoader(CheckPinFragmentArgs::class.java.classLoader)
            val __checkPinType : CheckPinType?
            if (bundle.containsKey("checkPinType")) {
                if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
                    // The cast is to a nullable type, so a stored null passes here and is rejected
                    // just below, while a value of some other type fails with ClassCastException.
                    __checkPinType = bundle.get("checkPinType") as CheckPinType?
                } else {
                    throw UnsupportedOperationException(CheckPinType::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__checkPinType == null) {
                    throw IllegalArgumentException("Argument \"checkPinType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists, so a bundle without the key cannot produce arguments.
                throw IllegalArgumentException("Required argument \"checkPinType\" is missing and does not have an android:defaultValue")
            }
            return CheckPinFragmentArgs(__checkPinType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CheckPinFragmentArgs {
            // Applies the same presence, type and null checks as fromBundle, but without the class
            // loader step.
            val __checkPinType : CheckPinType?
            if (savedStateHandle.contains("checkPinType")) {
                if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
                    __checkPinType = savedStateHandle.get<CheckPinType?>("checkPinType")
                } else {
                    throw UnsupportedOperationException(CheckPinType::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__checkPinType == null) {
                    throw IllegalArgumentException("Argument \"checkPinType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"checkPinType\" is missing and does not have an android:defaultValue")
            }
            return CheckPinFragmentArgs(__checkPinType)
        }
    }
}
