/*
 * Immutable text for the swap-free info screen. Every field starts empty until the reducer handles
 * OnScreenOpened and fills it from the labels.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.State

data class SwapFreeInfoPageState(
    val toolbarTitle: String = "",
    val descriptionTopLabel: String = "",
    val descriptionBottomLabel: String = "",
    val extendedStatusLabel: String = "",
    val extendedDescriptionOneLabel: String = "",
    val extendedDescriptionTwoLabel: String = "",
    val standardStatusLabel: String = "",
    val standardDescriptionLabel: String = ""
) : State
