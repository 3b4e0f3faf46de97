/*
 * Typed holder for the single required leverageArguments navigation argument, stored under the key
 * "leverageArguments". Writing it to a Bundle or SavedStateHandle picks Parcelable first, then
 * Serializable, and otherwise throws UnsupportedOperationException. Reading it back throws
 * IllegalArgumentException when the key is absent or holds null. Every type check tests the static
 * class LeverageArgument, not the runtime value, so each call takes the same branch.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import java.io.Serializable

data class LeverageFragmentArgs(
  val leverageArguments: LeverageArgument
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.putParcelable("leverageArguments", this.leverageArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.putSerializable("leverageArguments", this.leverageArguments as Serializable)
    } else {
      throw UnsupportedOperationException(LeverageArgument::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and branch order, for callers that need a SavedStateHandle
   * instead.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.set("leverageArguments", this.leverageArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.set("leverageArguments", this.leverageArguments as Serializable)
    } else {
      throw UnsupportedOperationException(LeverageArgument::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * The suppression covers the deprecated untyped Bundle.get used in fromBundle.
   */
  @Suppress("DEPRECATION")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LeverageFragmentArgs {
      // Sets the class loader so that the stored Parcelable or Serializable can be rebuilt with
      // the app's classes.
      bundle.setClassLoader(LeverageFragmentArgs::class.java.classLoader)
      val argument : LeverageArgument?
      if (bundle.containsKey("leverageArguments")) {
        if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
          // A value of the wrong type fails here with a ClassCastException, not with the messages
          // below.
          argument = bundle.get("leverageArguments") as LeverageArgument?
        } else {
          throw UnsupportedOperationException(LeverageArgument::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (argument == null) {
          throw IllegalArgumentException("Argument \"leverageArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"leverageArguments\" is missing and does not have an android:defaultValue")
      }
      return LeverageFragmentArgs(argument)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LeverageFragmentArgs {
      val argument : LeverageArgument?
      if (savedStateHandle.contains("leverageArguments")) {
        if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
          // Unlike fromBundle, no class loader is set, because the handle returns the stored
          // object as is.
          argument = savedStateHandle.get<LeverageArgument?>("leverageArguments")
        } else {
          throw UnsupportedOperationException(LeverageArgument::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (argument == null) {
          throw IllegalArgumentException("Argument \"leverageArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"leverageArguments\" is missing and does not have an android:defaultValue")
      }
      return LeverageFragmentArgs(argument)
    }
  }
}
