/*
 * Holds the sign-in screen's single navigation argument, email, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "email". Reading treats a missing key as an empty
 * email but rejects a key whose value is null.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

data class SignInFragmentArgs(
    val email: String = "",
) : NavArgs {

    /**
     * Always writes the key, so fromBundle on the result gives back the same email.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("email", this.email)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
            val __email : String
            // Missing key gives ""; a key present but mapped to null throws
            // IllegalArgumentException instead of defaulting.
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email") ?: throw java.lang.IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                __email = ""
            }
            return SignInFragmentArgs(
                email = __email,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInFragmentArgs {
            // Same rules as fromBundle: an absent key yields "", a present null throws.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw java.lang.IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                __email = ""
            }
            return SignInFragmentArgs(
                email = __email,
            )
        }
    }

    /**
     * Mirrors toBundle, always storing the key so fromSavedStateHandle restores the same email.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["email"] = this.email
        return result
    }
}
