/*
 * Holds the one required CreateAccountMainArgument for the create-account main screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "createAccountMainArguments". The
 * write paths check at runtime which interface the argument class implements. They store it as
 * Parcelable or Serializable and throw UnsupportedOperationException if it implements neither. The
 * read paths first require the key and then a non-null value, and throw IllegalArgumentException
 * when either is missing. Writers and readers must use the same key string.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import java.io.Serializable
import androidx.navigation.NavArgs

data class CreateAccountMainFragmentArgs(
    val createAccountMainArguments: CreateAccountMainArgument
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
            result.putParcelable("createAccountMainArguments", this.createAccountMainArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
            result.putSerializable("createAccountMainArguments", this.createAccountMainArguments as Serializable)
        } else {
            // Reached only when the argument class implements neither interface, and then no
            // Bundle is returned.
            throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Does the same as toBundle but writes into a new SavedStateHandle with set for either
     * interface.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
            result.set("createAccountMainArguments", this.createAccountMainArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
            result.set("createAccountMainArguments", this.createAccountMainArguments as Serializable)
        } else {
            throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountMainFragmentArgs {
            // Sets the Bundle's class loader to this class's loader so that the stored value can
            // be rebuilt as CreateAccountMainArgument.
            bundle.classLoader = CreateAccountMainFragmentArgs::class.java.classLoader
            val __this__createAccountMainArguments : CreateAccountMainArgument?
            if (!bundle.containsKey("createAccountMainArguments")) {
                throw IllegalArgumentException("Required argument \"createAccountMainArguments\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java) || Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    // Casting to the nullable type lets a null stored under the key reach the
                    // explicit check below instead of failing in the cast.
                    __this__createAccountMainArguments = bundle.get("createAccountMainArguments") as CreateAccountMainArgument?
                    if (__this__createAccountMainArguments == null) {
                        throw IllegalArgumentException("Argument \"createAccountMainArguments\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return CreateAccountMainFragmentArgs(__this__createAccountMainArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CreateAccountMainFragmentArgs {
            val __this__createAccountMainArguments : CreateAccountMainArgument?
            if (!savedStateHandle.contains("createAccountMainArguments")) {
                throw IllegalArgumentException("Required argument \"createAccountMainArguments\" is missing and does not have an android:defaultValue")
            } else {
                // Re-checks the interfaces even though the value is already stored, so a class
                // that implements neither still fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java) || Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    __this__createAccountMainArguments =
                            savedStateHandle.get("createAccountMainArguments")
                    if (__this__createAccountMainArguments == null) {
                        throw IllegalArgumentException("Argument \"createAccountMainArguments\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Reaching this point means the key existed and its value was non-null.
            return CreateAccountMainFragmentArgs(__this__createAccountMainArguments)
        }
    }
}
