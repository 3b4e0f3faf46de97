/*
 * Holds the single required argument of the verification stub screen and converts it to and from a
 * Bundle and a SavedStateHandle under the key "verificationStubScreenArgument". Writers store the
 * value as Parcelable when the argument class implements Parcelable, otherwise as Serializable,
 * otherwise they throw. Readers check that the key is present, that the class is storable and that
 * the value is non-null, and throw otherwise. The type checks test the class, not the instance, so
 * the same branch is taken on every call. Reader and writer must use the same key string.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument

import java.io.Serializable

data class VerificationStubScreenFragmentArgs(
  val verificationStubScreenArgument: VerificationStubScreenArgument
) : NavArgs {
  /**
   * Parcelable is tested first, so a class implementing both interfaces is always written with
   * putParcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
      result.putParcelable("verificationStubScreenArgument",
          this.verificationStubScreenArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
      result.putSerializable("verificationStubScreenArgument",
          this.verificationStubScreenArgument as Serializable)
    } else {
      // Any enum class passes the Serializable branch above, since every Java enum is
      // Serializable.
      throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Same branch order as toBundle, storing the value in a new handle instead of a Bundle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
      result.set("verificationStubScreenArgument",
          this.verificationStubScreenArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
      result.set("verificationStubScreenArgument",
          this.verificationStubScreenArgument as Serializable)
    } else {
      throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    fun fromBundle(bundle: Bundle): VerificationStubScreenFragmentArgs {
      // Sets the class loader so the Bundle can unparcel the app's own argument class when it is
      // read.
      bundle.setClassLoader(VerificationStubScreenFragmentArgs::class.java.classLoader)
      val __verificationStubScreenArgument : VerificationStubScreenArgument?
      if (bundle.containsKey("verificationStubScreenArgument")) {
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          __verificationStubScreenArgument =
                  bundle.get("verificationStubScreenArgument") as VerificationStubScreenArgument?
          if (__verificationStubScreenArgument == null) {
            throw IllegalArgumentException("Argument \"verificationStubScreenArgument\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a key holding null are separate failures, each with its own message.
        throw IllegalArgumentException("Required argument \"verificationStubScreenArgument\" is missing and does not have an android:defaultValue")
      }
      return VerificationStubScreenFragmentArgs(__verificationStubScreenArgument)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerificationStubScreenFragmentArgs {
      // No class loader step here, since the handle holds the values as objects.
      val __verificationStubScreenArgument : VerificationStubScreenArgument?
      if (savedStateHandle.contains("verificationStubScreenArgument")) {
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          __verificationStubScreenArgument =
                  savedStateHandle.get<VerificationStubScreenArgument?>("verificationStubScreenArgument")
          if (__verificationStubScreenArgument == null) {
            throw IllegalArgumentException("Argument \"verificationStubScreenArgument\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verificationStubScreenArgument\" is missing and does not have an android:defaultValue")
      }
      return VerificationStubScreenFragmentArgs(__verificationStubScreenArgument)
    }
  }
}
