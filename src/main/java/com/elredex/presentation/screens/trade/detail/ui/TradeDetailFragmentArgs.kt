/*
 * Converts the trade detail screen's single required argument between this typed holder and the
 * two Android carriers, Bundle and SavedStateHandle, always under the key "tradeDetailArgument".
 * The writers check at runtime which interface TradeDetailArgument implements and store it as
 * Parcelable or Serializable. The readers require the key to be present and its value to be
 * non-null, and throw IllegalArgumentException otherwise. If the type implements neither
 * interface, every method throws UnsupportedOperationException. A holder written with toBundle is
 * read back with fromBundle, and one written with toSavedStateHandle is read back with
 * fromSavedStateHandle.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import java.io.Serializable
import androidx.navigation.NavArgs

data class TradeDetailFragmentArgs(
  val tradeDetailArgument: TradeDetailArgument
) : NavArgs {
  /**
   * Parcelable is checked first, so a type that implements both interfaces is stored with
   * putParcelable. The cast cannot fail once isAssignableFrom has confirmed the interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
      result.putParcelable("tradeDetailArgument", this.tradeDetailArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
      result.putSerializable("tradeDetailArgument", this.tradeDetailArgument as Serializable)
    } else {
      throw UnsupportedOperationException(TradeDetailArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
      result.set("tradeDetailArgument", this.tradeDetailArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
      result.set("tradeDetailArgument", this.tradeDetailArgument as Serializable)
    } else {
      throw UnsupportedOperationException(TradeDetailArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TradeDetailFragmentArgs {
      // The class loader is set before get so that unparcelling can resolve TradeDetailArgument
      // through this class's loader.
      bundle.setClassLoader(TradeDetailFragmentArgs::class.java.classLoader)
      val __tradeDetailArgument : TradeDetailArgument?
      if (bundle.containsKey("tradeDetailArgument")) {
        // On read, either interface is accepted, because get returns whatever was stored and the
        // cast to TradeDetailArgument? covers both.
        if (Parcelable::class.java.isAssignableFrom(TradeDetailArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
          __tradeDetailArgument = bundle.get("tradeDetailArgument") as TradeDetailArgument?
          if (__tradeDetailArgument == null) {
            throw IllegalArgumentException("Argument \"tradeDetailArgument\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TradeDetailArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a key holding null both throw IllegalArgumentException, so only the
        // message tells the two cases apart.
        throw IllegalArgumentException("Required argument \"tradeDetailArgument\" is missing and does not have an android:defaultValue")
      }
      return TradeDetailFragmentArgs(__tradeDetailArgument)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TradeDetailFragmentArgs {
      val __tradeDetailArgument : TradeDetailArgument?
      if (savedStateHandle.contains("tradeDetailArgument")) {
        if (Parcelable::class.java.isAssignableFrom(TradeDetailArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
          // This typed index get takes TradeDetailArgument? from the declared variable type as an
          // unchecked cast, and there is no class loader step as in fromBundle.
          __tradeDetailArgument = savedStateHandle["tradeDetailArgument"]
          if (__tradeDetailArgument == null) {
            throw IllegalArgumentException("Argument \"tradeDetailArgument\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(TradeDetailArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tradeDetailArgument\" is missing and does not have an android:defaultValue")
      }
      return TradeDetailFragmentArgs(__tradeDetailArgument)
    }
  }
}
