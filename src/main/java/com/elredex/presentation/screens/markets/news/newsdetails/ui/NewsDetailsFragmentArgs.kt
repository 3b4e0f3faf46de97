/*
 * Holds the one required NewsDetailsArgument for the news details destination and converts it to
 * and from the two containers navigation uses, a Bundle and a SavedStateHandle. Both writers and
 * both readers use the same key, "newsDetailsArgument", so fromBundle reads back what toBundle
 * writes, and fromSavedStateHandle reads back what toSavedStateHandle writes. Each path checks the
 * argument's class for Parcelable before Serializable and throws when it is neither. The readers
 * reject both a missing key and a stored null, so every built instance holds a non-null argument.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import java.io.Serializable

data class NewsDetailsFragmentArgs(
  val newsDetailsArgument: NewsDetailsArgument
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
      result.putParcelable("newsDetailsArgument", this.newsDetailsArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
      result.putSerializable("newsDetailsArgument", this.newsDetailsArgument as Serializable)
    } else {
      // Reached only when the class implements neither interface; no Bundle is returned in that
      // case.
      throw UnsupportedOperationException(NewsDetailsArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and the same type order as toBundle, so the two containers hold the argument
   * in the same form.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
      result.set("newsDetailsArgument", this.newsDetailsArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
      result.set("newsDetailsArgument", this.newsDetailsArgument as Serializable)
    } else {
      throw UnsupportedOperationException(NewsDetailsArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsFragmentArgs {
      // The class loader is set before reading so the bundle can resolve NewsDetailsArgument's
      // class when it unmarshals the stored object.
      bundle.setClassLoader(NewsDetailsFragmentArgs::class.java.classLoader)
      val __newsDetailsArgument : NewsDetailsArgument?
      if (bundle.containsKey("newsDetailsArgument")) {
        if (Parcelable::class.java.isAssignableFrom(NewsDetailsArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
          // bundle.get returns the entry whichever interface it was written with, and the cast to
          // the nullable type lets a stored null reach the check below rather than fail in the
          // cast.
          __newsDetailsArgument = bundle.get("newsDetailsArgument") as NewsDetailsArgument?
          if (__newsDetailsArgument == null) {
            throw IllegalArgumentException("Argument \"newsDetailsArgument\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(NewsDetailsArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error rather than a default, because the argument has no fallback
        // value.
        throw IllegalArgumentException("Required argument \"newsDetailsArgument\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsFragmentArgs(__newsDetailsArgument)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsDetailsFragmentArgs {
      val __newsDetailsArgument : NewsDetailsArgument?
      if (savedStateHandle.contains("newsDetailsArgument")) {
        if (Parcelable::class.java.isAssignableFrom(NewsDetailsArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
          // The typed get takes NewsDetailsArgument from the declared type of the variable.
          __newsDetailsArgument = savedStateHandle["newsDetailsArgument"]
          if (__newsDetailsArgument == null) {
            // This covers a key that is present but mapped to null, which is different from the
            // missing key handled below.
            throw IllegalArgumentException("Argument \"newsDetailsArgument\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(NewsDetailsArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newsDetailsArgument\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsFragmentArgs(__newsDetailsArgument)
    }
  }
}
