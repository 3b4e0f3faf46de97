/*
 * Carries the screen's single required argument, a CustomizeNotificationSettingsUiType, in and out
 * of Bundle and SavedStateHandle form. toBundle and toSavedStateHandle write it under the key
 * "customizeNotificationSettingsUiType", and fromBundle and fromSavedStateHandle read it back
 * under that same key. All four methods must keep that key string identical, or a round trip fails
 * with the missing-argument error. Each method picks a storage form at runtime by checking whether
 * the type is Parcelable, then Serializable, and throws UnsupportedOperationException when it is
 * neither.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType
import java.io.Serializable

/**
 * The wrapped value is non-null, and both readers throw rather than build an instance from a
 * missing or null entry.
 */
data class CustomizeNotificationSettingsFragmentArgs(
    val customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable. An enum type takes the Serializable branch, because every Java enum is
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java)) {
            result.putParcelable(
                "customizeNotificationSettingsUiType",
                this.customizeNotificationSettingsUiType as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java)) {
            result.putSerializable(
                "customizeNotificationSettingsUiType",
                this.customizeNotificationSettingsUiType as Serializable
            )
        } else {
            throw UnsupportedOperationException(CustomizeNotificationSettingsUiType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle, but writes the entry into a new SavedStateHandle
     * instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java)) {
            result.set(
                "customizeNotificationSettingsUiType",
                this.customizeNotificationSettingsUiType as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java)) {
            result.set(
                "customizeNotificationSettingsUiType",
                this.customizeNotificationSettingsUiType as Serializable
            )
        } else {
            throw UnsupportedOperationException(CustomizeNotificationSettingsUiType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomizeNotificationSettingsFragmentArgs {
            // Setting this class loader lets the Bundle find the app's own classes when it
            // unparcels the stored value. Without it, loading an app-defined Parcelable could
            // fail.
            bundle.setClassLoader(CustomizeNotificationSettingsFragmentArgs::class.java.classLoader)
            val __customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType?
            if (bundle.containsKey("customizeNotificationSettingsUiType")) {
                // Parcelable and Serializable values both come back through the untyped get, so
                // one branch serves both. The cast throws ClassCastException if the key holds a
                // value of another type.
                if (Parcelable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java) || Serializable::class.java.isAssignableFrom(
                        CustomizeNotificationSettingsUiType::class.java
                    )
                ) {
                    __customizeNotificationSettingsUiType =
                        bundle.get("customizeNotificationSettingsUiType") as CustomizeNotificationSettingsUiType?
                } else {
                    throw UnsupportedOperationException(CustomizeNotificationSettingsUiType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected separately from an absent
                // key. Both cases throw IllegalArgumentException, with different messages.
                if (__customizeNotificationSettingsUiType == null) {
                    throw IllegalArgumentException("Argument \"customizeNotificationSettingsUiType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customizeNotificationSettingsUiType\" is missing and does not have an android:defaultValue")
            }
            return CustomizeNotificationSettingsFragmentArgs(__customizeNotificationSettingsUiType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomizeNotificationSettingsFragmentArgs {
            val __customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType?
            if (savedStateHandle.contains("customizeNotificationSettingsUiType")) {
                if (Parcelable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java) || Serializable::class.java.isAssignableFrom(
                        CustomizeNotificationSettingsUiType::class.java
                    )
                ) {
                    // The value's type is inferred from the nullable local, so the handle's getter
                    // returns it already cast to CustomizeNotificationSettingsUiType or null.
                    __customizeNotificationSettingsUiType =
                        savedStateHandle["customizeNotificationSettingsUiType"]
                } else {
                    throw UnsupportedOperationException(CustomizeNotificationSettingsUiType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__customizeNotificationSettingsUiType == null) {
                    throw IllegalArgumentException("Argument \"customizeNotificationSettingsUiType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customizeNotificationSettingsUiType\" is missing and does not have an android:defaultValue")
            }
            return CustomizeNotificationSettingsFragmentArgs(__customizeNotificationSettingsUiType)
        }
    }
}
