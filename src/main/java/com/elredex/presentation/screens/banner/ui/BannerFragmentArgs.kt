/*
 * Holds the one required BannerArguments value for the banner screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "bannerArguments". In each direction, the code checks
 * at runtime whether BannerArguments is Parcelable or Serializable and throws
 * UnsupportedOperationException if it is neither. Reading throws IllegalArgumentException when the
 * key is absent or holds null, so a constructed instance always carries a non-null argument.
 * BannerFragment obtains it through navArgs from the fragment's arguments Bundle.
 */
package com.elredex.presentation.screens.banner.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import java.io.Serializable

/**
 * As a data class, two instances are equal when their bannerArguments are equal.
 */
data class BannerFragmentArgs(
    val bannerArguments: BannerArguments,
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java)) {
        __result.putParcelable("bannerArguments", this.bannerArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
        __result.putSerializable("bannerArguments", this.bannerArguments as Serializable)
        } else {
        throw UnsupportedOperationException(BannerArguments::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Uses the same key and the same Parcelable-first rule as toBundle, so either container can be
     * read back by the matching factory.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java)) {
        __result.set("bannerArguments", this.bannerArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
        __result.set("bannerArguments", this.bannerArguments as Serializable)
        } else {
        throw UnsupportedOperationException(BannerArguments::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @Suppress("CHECKRESULT")
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): BannerFragmentArgs {
            // Setting the class loader of this class lets Bundle.get unparcel BannerArguments; the
            // Bundle's default loader may not find app classes.
            bundle.setClassLoader(BannerFragmentArgs::class.java.classLoader)
            val __bannerArguments : BannerArguments?
            if (bundle.containsKey("bannerArguments")) {
            // Reading accepts either interface, because Bundle.get returns whichever form was
            // stored, and the cast to BannerArguments covers both.
            if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(BannerArguments::class.java))
            {
            __bannerArguments = bundle.get("bannerArguments") as BannerArguments?
            } else {
            throw UnsupportedOperationException(BannerArguments::class.java.name +
            " must implement Parcelable or Serializable or must be an" +
            " Enum.")
            }
            // A key that is present but mapped to null fails here, separately from a missing key.
            if (__bannerArguments == null) {
            throw IllegalArgumentException("Argument \"bannerArguments\" is marked as non-null but was passed a null value.")
            }
            } else {
            // No default value exists, so a missing key is an error rather than a fallback.
            throw IllegalArgumentException("Required argument \"bannerArguments\" is missing and does not have an android:defaultValue")
            }

            return BannerFragmentArgs(__bannerArguments)
        }

        @Suppress("CHECKRESULT")
        @JvmStatic
        @JvmName("fromSavedStateHandle")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BannerFragmentArgs {
            val __bannerArguments : BannerArguments?
            if (savedStateHandle.contains("bannerArguments")) {
            if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(BannerArguments::class.java))
            {
            // The indexed get takes its type, BannerArguments, from the declared variable.
            __bannerArguments = savedStateHandle["bannerArguments"]
            } else {
            throw UnsupportedOperationException(BannerArguments::class.java.name +
            " must implement Parcelable or Serializable or must be an" +
            " Enum.")
            }
            if (__bannerArguments == null) {
            throw IllegalArgumentException("Argument \"bannerArguments\" is marked as non-null but was passed a null value")
            }
            } else {
            // Like fromBundle, a missing key has no default and is rejected.
            throw IllegalArgumentException("Required argument \"bannerArguments\" is missing and does not have an android:defaultValue")
            }

            return BannerFragmentArgs(__bannerArguments)
        }
    }
}
