/*
 * Immutable login screen state, where countFilledPins -1 means no PIN digit entered.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.State

data class LoginState(
    val headerTitle: String = "",
    val forgotPinTitle: String = "",
    val countFilledPins : Int = -1,
    val isFingerprintVisible : Boolean = false,
    val isLoading : Boolean = false
) : State
