/*
 * Holds the three label texts that the fragment's renderState writes into the dialog; each one
 * starts empty.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi

import com.elredex.presentation.base.mvi.State

data class RateAppDialogState(
    val rateTitleLabel: String = "",
    val sendButtonLabel: String = "",
    val closeButtonLabel: String = ""
) : State
