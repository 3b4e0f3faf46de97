/*
 * Carries the two inputs of the repeat-PIN screen, the entered PIN and a CreatePinType, and
 * converts them to and from a Bundle or a SavedStateHandle. The two writers store both values
 * under the keys "pin" and "createPinType", and the two readers look up those same keys, so a key
 * renamed in one place must be renamed in all four. Readers reject a missing key or a null value
 * with IllegalArgumentException. Each conversion throws UnsupportedOperationException when
 * CreatePinType is neither Parcelable nor Serializable.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import java.io.Serializable

data class CreateRepeatPinFragmentArgs(
  val pin: String,
  val createPinType: CreatePinType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pin", this.pin)
    // The test is on the class, not on the value, so every call takes the same branch. Parcelable
    // is tried first, so a type that implements both interfaces is stored as Parcelable. If
    // CreatePinType is an enum, it passes the Serializable test because Java enums implement
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
      result.putParcelable("createPinType", this.createPinType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
      result.putSerializable("createPinType", this.createPinType as Serializable)
    } else {
      throw UnsupportedOperationException(CreatePinType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Builds a new handle holding the same two keys as toBundle, so fromSavedStateHandle can read it
   * back unchanged.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("pin", this.pin)
    if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
      result.set("createPinType", this.createPinType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
      result.set("createPinType", this.createPinType as Serializable)
    } else {
      throw UnsupportedOperationException(CreatePinType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateRepeatPinFragmentArgs {
      // The class loader is set before any read so that Parcelable values of app classes can be
      // unmarshalled from this bundle.
      bundle.classLoader = CreateRepeatPinFragmentArgs::class.java.classLoader
      val __pin : String?
      if (bundle.containsKey("pin")) {
        __pin = bundle.getString("pin")
        if (__pin == null) {
          throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
      }
      val __createPinType : CreatePinType?
      if (bundle.containsKey("createPinType")) {
        // This repeats the class check used when writing; it only decides whether reading is
        // allowed, because the value comes back as the stored object.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) ||
            Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          // bundle.get returns an untyped value, and the cast only succeeds when the value stored
          // under this key is a CreatePinType or null.
          __createPinType = bundle.get("createPinType") as CreatePinType?
          if (__createPinType == null) {
            throw IllegalArgumentException("Argument \"createPinType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createPinType\" is missing and does not have an android:defaultValue")
      }
      return CreateRepeatPinFragmentArgs(__pin, __createPinType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateRepeatPinFragmentArgs {
      val __pin : String?
      if (savedStateHandle.contains("pin")) {
        // The handle's indexed get returns the stored object as it is, typed by the declared
        // String? variable, without converting it.
        __pin = savedStateHandle["pin"]
        if (__pin == null) {
          throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
      }
      // The order matches fromBundle: "pin" is read and checked first, so when both keys are
      // missing the error names "pin".
      val __createPinType : CreatePinType?
      if (savedStateHandle.contains("createPinType")) {
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) ||
            Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          __createPinType = savedStateHandle["createPinType"]
          if (__createPinType == null) {
            throw IllegalArgumentException("Argument \"createPinType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createPinType\" is missing and does not have an android:defaultValue")
      }
      return CreateRepeatPinFragmentArgs(__pin, __createPinType)
    }
  }
}
