/*
 * Button labels for the welcome screen, which the reducer fills when the screen opens.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.State

data class WelcomePageState(
    val signInText: String = "",
    val registerText: String = ""
) : State
