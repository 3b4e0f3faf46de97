/*
 * Carries the one required argument of the link-social-network screen and converts it to and from
 * the two containers that navigation uses, a Bundle and a SavedStateHandle. When writing, it picks
 * Parcelable or Serializable storage by checking the argument's class at run time. When reading,
 * it looks the value up under the same key, so that key string must match across all four methods.
 * Both readers reject a missing key or a null value with IllegalArgumentException. Every path
 * throws UnsupportedOperationException if the class is neither Parcelable nor Serializable.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import java.io.Serializable

/**
 * Holds the non-null arguments model; because this is a data class, two instances wrapping equal
 * models compare equal.
 */
data class LinkSocialNetworkPageFragmentArgs(
    val linkSocialNetworkPageArguments: LinkSocialNetworkPageArguments
) : NavArgs {
    /**
     * Builds a new Bundle on each call. The Parcelable check runs first, so a class that
     * implements both interfaces is stored as Parcelable.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.putParcelable("linkSocialNetworkPageArguments",
                this.linkSocialNetworkPageArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.putSerializable("linkSocialNetworkPageArguments",
                this.linkSocialNetworkPageArguments as Serializable)
        } else {
            throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle under the same key, so
     * fromSavedStateHandle can read it back.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.set("linkSocialNetworkPageArguments",
                this.linkSocialNetworkPageArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.set("linkSocialNetworkPageArguments",
                this.linkSocialNetworkPageArguments as Serializable)
        } else {
            throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkSocialNetworkPageFragmentArgs {
            // The class loader is set before any read so that a Parcelable value of an app class
            // can be unmarshalled from the bundle.
            bundle.setClassLoader(LinkSocialNetworkPageFragmentArgs::class.java.classLoader)
            val __linkSocialNetworkPageArguments : LinkSocialNetworkPageArguments?
            if (bundle.containsKey("linkSocialNetworkPageArguments")) {
                if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
                    // A plain get followed by a cast covers both storage forms. A value of another
                    // type stored under this key would fail the cast with ClassCastException.
                    __linkSocialNetworkPageArguments =
                            bundle.get("linkSocialNetworkPageArguments") as LinkSocialNetworkPageArguments?
                } else {
                    throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"linkSocialNetworkPageArguments\" is missing and does not have an android:defaultValue")
            }
            // Catches a key that is present but maps to null; toBundle never writes null here,
            // since the field is non-null, but another caller could.
            if (__linkSocialNetworkPageArguments == null) {
                throw IllegalArgumentException("Argument \"linkSocialNetworkPageArguments\" is marked as non-null but was passed a null value.")
            }
            return LinkSocialNetworkPageFragmentArgs(__linkSocialNetworkPageArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LinkSocialNetworkPageFragmentArgs {
            // Runs the same three checks as fromBundle in the same order: key present, type
            // storable, value non-null.
            val __linkSocialNetworkPageArguments : LinkSocialNetworkPageArguments?
            if (savedStateHandle.contains("linkSocialNetworkPageArguments")) {
                if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
                    __linkSocialNetworkPageArguments =
                            savedStateHandle.get<LinkSocialNetworkPageArguments>("linkSocialNetworkPageArguments") as LinkSocialNetworkPageArguments?
                } else {
                    throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"linkSocialNetworkPageArguments\" is missing and does not have an android:defaultValue")
            }
            if (__linkSocialNetworkPageArguments == null) {
                throw IllegalArgumentException("Argument \"linkSocialNetworkPageArguments\" is marked as non-null but was passed a null value")
            }
            return LinkSocialNetworkPageFragmentArgs(__linkSocialNetworkPageArguments)
        }
    }
}
