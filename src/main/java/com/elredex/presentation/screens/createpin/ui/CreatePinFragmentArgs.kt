/*
 * Carries the PIN screen's one required navigation argument, a CreatePinType, into and out of a
 * Bundle or a SavedStateHandle under the key createPinType. The writers check at runtime whether
 * CreatePinType is Parcelable or Serializable and store the value through the matching path. The
 * readers make the same check and cast the stored value back. Reading throws
 * IllegalArgumentException when the key is absent or holds null, and every path throws
 * UnsupportedOperationException if the type is neither Parcelable nor Serializable.
 */
package com.elredex.presentation.screens.createpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import java.io.Serializable

/**
 * Implements NavArgs so that the fragment's navArgs() delegate can build it lazily from the
 * fragment's arguments.
 */
data class CreatePinFragmentArgs(
    val createPinType: CreatePinType,
) : NavArgs {

    /**
     * The cast is guarded by a runtime class check, so the compiler warning about casts that can
     * never succeed is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
            throw UnsupportedOperationException(
                CreatePinType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Uses the same key and type checks as toBundle, so fromSavedStateHandle can read back what
     * this writes.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.set("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.set("createPinType", this.createPinType as Serializable)
        } else {
            throw UnsupportedOperationException(
                CreatePinType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method on the class, which is how navArgs finds it by
         * reflection; DEPRECATION is suppressed for Bundle.get.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CreatePinFragmentArgs {
            // Sets the class loader so that custom Parcelable types can be unmarshalled from the
            // bundle.
            bundle.classLoader = CreatePinFragmentArgs::class.java.classLoader
            val __createPinType : CreatePinType?
            if (bundle.containsKey("createPinType")) {
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    // Bundle.get returns the stored object whichever way it was put, so one cast
                    // covers both the Parcelable and the Serializable form.
                    __createPinType = bundle.get("createPinType") as CreatePinType?
                } else {
                    throw UnsupportedOperationException(
                        CreatePinType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected separately from a missing key, and each
                // case gets its own message.
                if (__createPinType == null) {
                    throw IllegalArgumentException(
                        "Argument \"createPinType\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"createPinType\" is missing and does not have an android:defaultValue"
                )
            }
            return CreatePinFragmentArgs(__createPinType)
        }

        /**
         * Applies the same missing-key, null and type checks as fromBundle, but reads through
         * SavedStateHandle.get and sets no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreatePinFragmentArgs {
            val __createPinType : CreatePinType?
            if (savedStateHandle.contains("createPinType")) {
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    __createPinType = savedStateHandle.get<CreatePinType?>("createPinType")
                } else {
                    throw UnsupportedOperationException(
                        CreatePinType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__createPinType == null) {
                    throw IllegalArgumentException(
                        "Argument \"createPinType\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"createPinType\" is missing and does not have an android:defaultValue"
                )
            }
            // Every null or missing case has thrown by this point, so the smart cast lets
            // __createPinType reach the non-null constructor parameter.
            return CreatePinFragmentArgs(__createPinType)
        }
    }
}
