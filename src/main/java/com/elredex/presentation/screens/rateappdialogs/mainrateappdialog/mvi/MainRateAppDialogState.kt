/*
 * Holds the dialog's four label texts, each empty until the reducer fills them on OnScreenOpened.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi

import com.elredex.presentation.base.mvi.State

data class MainRateAppDialogState(
    val rateTitleLabel: String = "",
    val rateDescriptionLabel: String = "",
    val rateNowButton: String = "",
    val laterButton: String = "",
) : State
