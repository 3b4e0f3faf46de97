/*
 * Holds the screen's three display labels, empty strings until InitScreenData fills them.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.State

data class BiometricFinishState(
    val titleLabel: String = "",
    val descriptionLabel: String = "",
    val continueButtonLabel: String = "",
) : State
