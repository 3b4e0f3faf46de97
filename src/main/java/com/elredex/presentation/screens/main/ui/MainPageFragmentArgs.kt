/*
 * Holds the optional main-page argument model for navigation and converts it to and from a Bundle
 * or a SavedStateHandle under the key "mainPageArguments". Writing picks the Parcelable or
 * Serializable form by checking through reflection which interface the model class implements.
 * Reading accepts either form and casts the value back to the model. A missing key yields null
 * arguments. Reading throws UnsupportedOperationException when the class implements neither
 * interface.
 */
package com.elredex.presentation.screens.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import java.io.Serializable

data class MainPageFragmentArgs(
  val mainPageArguments: MainPageArgumentsModel? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable;
    // if it implements neither, nothing is written and an empty bundle is returned.
    if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
      result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
      result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
      result.set("mainPageArguments", this.mainPageArguments as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
      result.set("mainPageArguments", this.mainPageArguments as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainPageFragmentArgs {
      // The class loader is set before get so the bundle can unparcel the model class from this
      // app's classes.
      bundle.classLoader = MainPageFragmentArgs::class.java.classLoader
      var __mainPageArguments : MainPageArgumentsModel?
      if (bundle.containsKey("mainPageArguments")) {
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // A key present with a null value gives null arguments, the same result as an absent key
          // below.
          __mainPageArguments = bundle.get("mainPageArguments") as MainPageArgumentsModel?
        } else {
          throw UnsupportedOperationException(MainPageArgumentsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __mainPageArguments = null
      }
      return MainPageFragmentArgs(__mainPageArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainPageFragmentArgs {
      var __mainPageArguments : MainPageArgumentsModel?
      if (savedStateHandle.contains("mainPageArguments")) {
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          __mainPageArguments = savedStateHandle["mainPageArguments"]
        } else {
          throw UnsupportedOperationException(MainPageArgumentsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __mainPageArguments = null
      }
      return MainPageFragmentArgs(__mainPageArguments)
    }
  }
}
