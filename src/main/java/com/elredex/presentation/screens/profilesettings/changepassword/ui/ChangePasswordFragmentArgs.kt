/*
 * Carries the one required changePasswordType argument for the change-password screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "changePasswordType". On write, each
 * method picks the Parcelable or Serializable path by checking the ChangePasswordType class, not
 * the instance, so every value takes the same branch. On read, a missing key or a null value fails
 * with IllegalArgumentException, so toBundle output read back by fromBundle gives an equal object.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import java.io.Serializable

data class ChangePasswordFragmentArgs(
  val changePasswordType: ChangePasswordType,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
      result.putParcelable("changePasswordType", this.changePasswordType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
      result.putSerializable("changePasswordType", this.changePasswordType as Serializable)
    } else {
      // Thrown only when ChangePasswordType implements neither interface, which depends on the
      // type alone and so fails on every call, whatever the value.
      throw UnsupportedOperationException(ChangePasswordType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch choice as toBundle and the same key, so fromSavedStateHandle can read the
   * value back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
      result.set("changePasswordType", this.changePasswordType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
      result.set("changePasswordType", this.changePasswordType as Serializable)
    } else {
      throw UnsupportedOperationException(ChangePasswordType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
      // Lets the bundle find the app's own argument class when it unparcels; without it, reading a
      // Parcelable app class can fail with ClassNotFoundException.
      bundle.setClassLoader(ChangePasswordFragmentArgs::class.java.classLoader)
      val __changePasswordType : ChangePasswordType?
      if (bundle.containsKey("changePasswordType")) {
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java) || Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
          // The cast throws ClassCastException if the key holds a value of some other type.
          __changePasswordType = bundle.get("changePasswordType") as ChangePasswordType?
        } else {
          throw UnsupportedOperationException(ChangePasswordType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null, as after putParcelable(key, null), is rejected
        // like a missing key, so the result never holds a null type.
        if (__changePasswordType == null) {
          throw IllegalArgumentException("Argument \"changePasswordType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changePasswordType\" is missing and does not have an android:defaultValue")
      }
      return ChangePasswordFragmentArgs(__changePasswordType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangePasswordFragmentArgs {
      val __changePasswordType : ChangePasswordType?
      if (savedStateHandle.contains("changePasswordType")) {
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java) || Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
          __changePasswordType = savedStateHandle.get<ChangePasswordType?>("changePasswordType")
        } else {
          throw UnsupportedOperationException(ChangePasswordType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__changePasswordType == null) {
          throw IllegalArgumentException("Argument \"changePasswordType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changePasswordType\" is missing and does not have an android:defaultValue")
      }
      return ChangePasswordFragmentArgs(__changePasswordType)
    }
  }
}
