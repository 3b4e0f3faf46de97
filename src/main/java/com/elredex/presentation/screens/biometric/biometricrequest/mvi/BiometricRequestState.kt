/*
 * Holds the screen's label texts and loading flag, all empty or false until the reducer fills
 * them.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import com.elredex.presentation.base.mvi.State

data class BiometricRequestState(
    val title: String = "",
    val description: String = "",
    val setUpButtonLabel: String = "",
    val skipButtonLabel: String = "",
    val isLoading: Boolean = false
) : State
