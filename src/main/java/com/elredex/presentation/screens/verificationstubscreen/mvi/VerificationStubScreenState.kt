/*
 * Holds the screen's render data: an icon id and four texts.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class VerificationStubScreenState(
    val icon: Int = R.drawable.ic_complete_verification_large,
    val title: String = "",
    val description: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = ""
) : State
