/*
 * Holds the one required navigation argument of the blocked-user screen and converts it to and
 * from a Bundle or a SavedStateHandle. Both writers choose the storage type from the argument's
 * class: Parcelable is tried first, then Serializable, and any other class throws
 * UnsupportedOperationException. Both readers separate a missing key from a stored null, and each
 * case throws IllegalArgumentException with its own message. All four methods use the key
 * "blockedUserArgument", so a value written by one method can be read back by its matching reader.
 */
package com.elredex.presentation.screens.blockeduser.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import java.io.Serializable

data class BlockedUserFragmentArgs(
    val blockedUserArgument: BlockedUserArgument
) : NavArgs {
    /**
     * The check is made on the class, not on the instance, and the cast below is unchecked; the
     * annotation silences the compiler's cast warning.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If BlockedUserArgument implements both interfaces, Parcelable wins because it is checked
        // first.
        if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.putParcelable("blockedUserArgument", this.blockedUserArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.putSerializable("blockedUserArgument", this.blockedUserArgument as Serializable)
        } else {
            throw UnsupportedOperationException(BlockedUserArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.set("blockedUserArgument", this.blockedUserArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.set("blockedUserArgument", this.blockedUserArgument as Serializable)
        } else {
            throw UnsupportedOperationException(BlockedUserArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlockedUserFragmentArgs {
            // Setting this class loader lets the bundle rebuild the app's own Parcelable class
            // when it is unparcelled.
            bundle.classLoader = BlockedUserFragmentArgs::class.java.classLoader
            val __blockedUserArgument: BlockedUserArgument?
            if (bundle.containsKey("blockedUserArgument")) {
                // The interface check only guards the type; the value is read with a plain get and
                // cast to the argument type.
                if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java) || Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    __blockedUserArgument =
                        bundle.get("blockedUserArgument") as BlockedUserArgument?
                } else {
                    throw UnsupportedOperationException(BlockedUserArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null ends up here, apart from the missing-key
                // case below.
                if (__blockedUserArgument == null) {
                    throw IllegalArgumentException("Argument \"blockedUserArgument\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"blockedUserArgument\" is missing and does not have an android:defaultValue")
            }
            return BlockedUserFragmentArgs(__blockedUserArgument)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BlockedUserFragmentArgs {
            val __blockedUserArgument: BlockedUserArgument?
            if (savedStateHandle.contains("blockedUserArgument")) {
                if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java) || Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    __blockedUserArgument =
                        savedStateHandle.get<BlockedUserArgument?>("blockedUserArgument")
                } else {
                    throw UnsupportedOperationException(BlockedUserArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__blockedUserArgument == null) {
                    throw IllegalArgumentException("Argument \"blockedUserArgument\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"blockedUserArgument\" is missing and does not have an android:defaultValue")
            }
            return BlockedUserFragmentArgs(__blockedUserArgument)
        }
    }
}
