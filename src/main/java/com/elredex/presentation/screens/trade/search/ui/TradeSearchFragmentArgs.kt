/*
 * Holds the one required "instruments" argument of the trade search screen and converts it to and
 * from the two Android containers, Bundle and SavedStateHandle. toBundle and toSavedStateHandle
 * write the value under the key "instruments". They choose Parcelable or Serializable storage by
 * checking at run time which interface TradeInstrumentsArgument implements, with Parcelable
 * checked first. fromBundle and fromSavedStateHandle read the same key back and reject a missing
 * key or a null value with IllegalArgumentException. All four methods share the key string, so a
 * value written by one side can be read by the other.
 */
package com.elredex.presentation.screens.trade.search.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import java.io.Serializable

data class TradeSearchFragmentArgs(
  val instruments: TradeInstrumentsArgument
) : NavArgs {
  /**
   * The suppression silences the static cast warning, and the isAssignableFrom checks below decide
   * at run time which cast actually runs.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried before Serializable, so a type that implements both is stored as a
    // Parcelable. A type that implements neither throws UnsupportedOperationException before
    // anything is stored.
    if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.putParcelable("instruments", this.instruments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.putSerializable("instruments", this.instruments as Serializable)
    } else {
      throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but fills a fresh SavedStateHandle, with the same key and the same
   * Parcelable-first order.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.set("instruments", this.instruments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.set("instruments", this.instruments as Serializable)
    } else {
      throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TradeSearchFragmentArgs {
      // Setting the class loader before any read lets the Bundle resolve the app's own argument
      // class when it unparcels the value.
      bundle.classLoader = TradeSearchFragmentArgs::class.java.classLoader
      val __instruments : TradeInstrumentsArgument?
      if (bundle.containsKey("instruments")) {
        if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          // The cast is to a nullable type, so a stored null passes through and the check below
          // can report it. A non-null value of another type fails here with ClassCastException.
          __instruments = bundle.get("instruments") as TradeInstrumentsArgument?
        } else {
          throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a missing key, so the
        // returned args never hold null.
        if (__instruments == null) {
          throw IllegalArgumentException("Argument \"instruments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"instruments\" is missing and does not have an android:defaultValue")
      }
      return TradeSearchFragmentArgs(__instruments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TradeSearchFragmentArgs {
      // Applies the same key, type and null rules as fromBundle, reading from a SavedStateHandle
      // instead.
      val __instruments : TradeInstrumentsArgument?
      if (savedStateHandle.contains("instruments")) {
        if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          __instruments = savedStateHandle.get<TradeInstrumentsArgument>("instruments")
        } else {
          throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__instruments == null) {
          throw IllegalArgumentException("Argument \"instruments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"instruments\" is missing and does not have an android:defaultValue")
      }
      return TradeSearchFragmentArgs(__instruments)
    }
  }
}
