/*
 * Carries the single required ConfirmCodeArguments value into and out of the confirm-code screen
 * under the key "confirmCodeArguments". toBundle and toSavedStateHandle pack it into a fresh
 * container, and the static fromBundle and fromSavedStateHandle read it back. Each method decides
 * at runtime whether ConfirmCodeArguments is Parcelable or Serializable before storing or casting
 * it. The readers reject a missing key or a null value with IllegalArgumentException, so writer
 * and reader must agree on the exact key string.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import java.io.Serializable

data class ConfirmCodeFragmentArgs(
  val confirmCodeArguments: ConfirmCodeArguments
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type implementing both is stored through
    // putParcelable; as the model stands, this first branch is the one taken.
    if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.putParcelable("confirmCodeArguments", this.confirmCodeArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.putSerializable("confirmCodeArguments", this.confirmCodeArguments as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Same packing rules as toBundle but into a new SavedStateHandle, so fromSavedStateHandle can
   * read it back under the same key.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.set("confirmCodeArguments", this.confirmCodeArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.set("confirmCodeArguments", this.confirmCodeArguments as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmCodeFragmentArgs {
      // Bundle needs this class loader to find the app's ConfirmCodeArguments class when it
      // unparcels the stored value; with only the default loader, the lookup can fail while
      // reading.
      bundle.setClassLoader(ConfirmCodeFragmentArgs::class.java.classLoader)
      val __confirmCodeArguments : ConfirmCodeArguments?
      if (bundle.containsKey("confirmCodeArguments")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          // The cast targets the nullable type, so a key that holds null gets past the cast and is
          // rejected by the explicit check below.
          __confirmCodeArguments = bundle.get("confirmCodeArguments") as ConfirmCodeArguments?
        } else {
          throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a key that is absent at
        // all.
        if (__confirmCodeArguments == null) {
          throw IllegalArgumentException("Argument \"confirmCodeArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmCodeArguments\" is missing and does not have an android:defaultValue")
      }
      return ConfirmCodeFragmentArgs(__confirmCodeArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmCodeFragmentArgs {
      val __confirmCodeArguments : ConfirmCodeArguments?
      if (savedStateHandle.contains("confirmCodeArguments")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          __confirmCodeArguments = savedStateHandle.get<ConfirmCodeArguments?>("confirmCodeArguments")
        } else {
          throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__confirmCodeArguments == null) {
          throw IllegalArgumentException("Argument \"confirmCodeArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmCodeArguments\" is missing and does not have an android:defaultValue")
      }
      return ConfirmCodeFragmentArgs(__confirmCodeArguments)
    }
  }
}
