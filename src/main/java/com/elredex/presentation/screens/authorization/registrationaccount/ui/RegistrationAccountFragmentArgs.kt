/*
 * Carries the single required registration-account argument between navigation destinations and
 * converts it to and from a Bundle or a SavedStateHandle. The write methods store the value under
 * the key "registrationAccountArguments", and the companion's read methods look up that same key,
 * so the key string must stay identical on both sides. Which container call is used depends on
 * whether the RegistrationAccountArguments class implements Parcelable or Serializable, and that
 * is checked on the class rather than on the instance. Reading fails with IllegalArgumentException
 * when the key is absent or holds null, and every path throws UnsupportedOperationException if the
 * class implements neither interface.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments

import java.io.Serializable

import androidx.navigation.NavArgs

data class RegistrationAccountFragmentArgs(
  public val registrationAccountArguments: RegistrationAccountArguments
) : NavArgs {
  @SuppressLint("RestrictedApi")
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is always written with
    // putParcelable; an enum class has no branch of its own but reaches the Serializable branch
    // because Kotlin enums extend java.lang.Enum, which is Serializable.
    if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.putParcelable("registrationAccountArguments",
          this.registrationAccountArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.putSerializable("registrationAccountArguments",
          this.registrationAccountArguments as Serializable)
    } else {
      throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and the same Parcelable-before-Serializable order, so
   * fromSavedStateHandle can read the value back.
   */
  @SuppressLint("RestrictedApi")
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.set("registrationAccountArguments", this.registrationAccountArguments as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.set("registrationAccountArguments", this.registrationAccountArguments as
          Serializable)
    } else {
      throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @SuppressLint("RestrictedApi")
    public fun fromBundle(bundle: Bundle): RegistrationAccountFragmentArgs {
      // Sets the app's class loader before any value is read, so the Bundle can unparcel the
      // app-defined argument class, which the default loader may not find.
      bundle.setClassLoader(RegistrationAccountFragmentArgs::class.java.classLoader)
      val __registrationAccountArguments : RegistrationAccountArguments?
      if (bundle.containsKey("registrationAccountArguments")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
          __registrationAccountArguments =
              bundle.get("registrationAccountArguments") as RegistrationAccountArguments?
          if (__registrationAccountArguments == null) {
            throw IllegalArgumentException("Argument \"registrationAccountArguments\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registrationAccountArguments\" is missing and does not have an android:defaultValue")
      }
      return RegistrationAccountFragmentArgs(__registrationAccountArguments)
    }

    @JvmStatic
    @SuppressLint("RestrictedApi")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RegistrationAccountFragmentArgs {
      val __registrationAccountArguments : RegistrationAccountArguments?
      if (savedStateHandle.contains("registrationAccountArguments")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
          __registrationAccountArguments =
              savedStateHandle.get<RegistrationAccountArguments>("registrationAccountArguments")
          if (__registrationAccountArguments == null) {
            throw IllegalArgumentException("Argument \"registrationAccountArguments\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registrationAccountArguments\" is missing and does not have an android:defaultValue")
      }
      return RegistrationAccountFragmentArgs(__registrationAccountArguments)
    }
  }
}
