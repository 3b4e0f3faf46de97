/*
 * Immutable state for the PIN check screen, where a countFilledPins value of -1 means no digit
 * entered.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.State

data class CheckPinState(
    val toolbarTitle : String = "",
    val headerTitle : String = "",
    val forgotPinTitle: String = "",
    val countFilledPins : Int = -1,
    val isLoading: Boolean = false,
): State
