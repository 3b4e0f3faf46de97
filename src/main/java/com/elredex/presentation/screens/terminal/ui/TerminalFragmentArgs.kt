/*
 * Carries the single TerminalArgument that the terminal screen needs and converts it to and from a
 * Bundle or a SavedStateHandle under the key "terminalArguments". toBundle and toSavedStateHandle
 * write the value, and fromBundle and fromSavedStateHandle read it back, so both sides depend on
 * that same key. The storage form is picked by testing whether TerminalArgument is Parcelable or
 * Serializable; because TerminalArgument is Parcelable, the Parcelable branch is the one taken.
 * Reading throws IllegalArgumentException if the key is absent or holds null.
 */
package com.elredex.presentation.screens.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import java.io.Serializable

data class TerminalFragmentArgs(
    val terminalArguments: TerminalArgument
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
      result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
      result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
    } else {
      // This branch is reached only for a type that is neither Parcelable nor Serializable, which
      // TerminalArgument is not.
      throw UnsupportedOperationException(TerminalArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
      result.set("terminalArguments", this.terminalArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
      result.set("terminalArguments", this.terminalArguments as Serializable)
    } else {
      throw UnsupportedOperationException(TerminalArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TerminalFragmentArgs {
      // Points the bundle at this class's loader so that the Parcelable TerminalArgument can be
      // rebuilt when it is read out of the bundle.
      bundle.classLoader = TerminalFragmentArgs::class.java.classLoader
      val __terminalArguments : TerminalArgument?
      if (bundle.containsKey("terminalArguments")) {
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          // The cast is to a nullable type, so a stored null gives null here rather than failing
          // the cast, and the check below then reports it.
          __terminalArguments = bundle.get("terminalArguments") as TerminalArgument?
        } else {
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__terminalArguments == null) {
          throw IllegalArgumentException("Argument \"terminalArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"terminalArguments\" is missing and does not have an android:defaultValue")
      }
      return TerminalFragmentArgs(__terminalArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TerminalFragmentArgs {
      val __terminalArguments : TerminalArgument?
      if (savedStateHandle.contains("terminalArguments")) {
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          __terminalArguments = savedStateHandle.get<TerminalArgument?>("terminalArguments")
        } else {
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__terminalArguments == null) {
          throw IllegalArgumentException("Argument \"terminalArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"terminalArguments\" is missing and does not have an android:defaultValue")
      }
      return TerminalFragmentArgs(__terminalArguments)
    }
  }
}
