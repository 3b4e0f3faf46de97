/*
 * Carries the one required argument of the auth main screen, authMainType, between a navigation
 * Bundle or a SavedStateHandle and a typed value. toBundle and toSavedStateHandle write it under
 * the key "authMainType", and fromBundle and fromSavedStateHandle read it back from that same key,
 * so the key must stay identical in all four. Each path checks AuthMainType's class at runtime,
 * prefers Parcelable over Serializable, and throws UnsupportedOperationException if it is neither.
 * Reading throws IllegalArgumentException when the key is absent or holds null, because the
 * argument has no default.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import java.io.Serializable

data class AuthMainFragmentArgs(
    val authMainType: AuthMainType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. An enum that is not Parcelable falls through to the Serializable branch,
        // because every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.putParcelable("authMainType", this.authMainType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.putSerializable("authMainType", this.authMainType as Serializable)
        } else {
            throw UnsupportedOperationException("${AuthMainType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and the same type order, so fromSavedStateHandle can read
     * the value back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.set("authMainType", this.authMainType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.set("authMainType", this.authMainType as Serializable)
        } else {
            throw UnsupportedOperationException("${AuthMainType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthMainFragmentArgs {
            // The Bundle needs the app's class loader to unparcel a custom Parcelable such as
            // AuthMainType. Without it, reading the value can fail with ClassNotFoundException.
            bundle.classLoader = AuthMainFragmentArgs::class.java.classLoader
            val __authMainType: AuthMainType?
            if (bundle.containsKey("authMainType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuthMainType::class.java)
                ) {
                    // If the key holds a value of another type, this cast throws
                    // ClassCastException rather than the IllegalArgumentException below.
                    __authMainType =
                        bundle.get("authMainType") as AuthMainType?
                } else {
                    throw UnsupportedOperationException("${AuthMainType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey only proves the key exists. The key can still map to an explicit
                // null, which this check rejects.
                if (__authMainType == null) {
                    throw IllegalArgumentException("Argument \"authMainType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authMainType\" is missing and does not have an android:defaultValue")
            }
            // __authMainType is assigned once and checked for null on every path that reaches
            // here, so it is smart-cast to non-null.
            return AuthMainFragmentArgs(__authMainType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthMainFragmentArgs {
            val __authMainType: AuthMainType?
            if (savedStateHandle.contains("authMainType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuthMainType::class.java)
                ) {
                    // Unlike fromBundle, no class loader is set here; the handle returns the value
                    // it already holds under the key.
                    __authMainType = savedStateHandle.get<AuthMainType?>("authMainType")
                } else {
                    throw UnsupportedOperationException("${AuthMainType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__authMainType == null) {
                    throw IllegalArgumentException("Argument \"authMainType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authMainType\" is missing and does not have an android:defaultValue")
            }
            return AuthMainFragmentArgs(__authMainType)
        }
    }
}
