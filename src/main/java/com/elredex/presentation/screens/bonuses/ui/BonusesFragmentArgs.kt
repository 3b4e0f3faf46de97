/*
 * Converts the single required boolean argument needShowRaF between a typed value and either a
 * navigation Bundle or a SavedStateHandle, in both directions. The writers and the readers all use
 * the key "needShowRaF", so that string must match on both sides. Each reader throws
 * IllegalArgumentException when the key is missing.
 */
package com.elredex.presentation.screens.bonuses.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BonusesFragmentArgs(
    val needShowRaF: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("needShowRaF", this.needShowRaF)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("needShowRaF", this.needShowRaF)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusesFragmentArgs {
            bundle.setClassLoader(BonusesFragmentArgs::class.java.classLoader)
            val __needShowRaF : Boolean
            // The key is checked first because getBoolean returns false for an absent key, which
            // would hide a missing argument behind a plausible value.
            if (bundle.containsKey("needShowRaF")) {
                __needShowRaF = bundle.getBoolean("needShowRaF")
            } else {
                throw IllegalArgumentException("Required argument \"needShowRaF\" is missing and does not have an android:defaultValue")
            }
            return BonusesFragmentArgs(__needShowRaF)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BonusesFragmentArgs {
            val __needShowRaF : Boolean?
            if (savedStateHandle.contains("needShowRaF")) {
                __needShowRaF = savedStateHandle["needShowRaF"]
                // A SavedStateHandle can hold a key whose value is null, so finding the key is not
                // enough; a null value is rejected rather than treated as false.
                if (__needShowRaF == null) {
                    throw IllegalArgumentException("Argument \"needShowRaF\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"needShowRaF\" is missing and does not have an android:defaultValue")
            }
            return BonusesFragmentArgs(__needShowRaF)
        }
    }
}
