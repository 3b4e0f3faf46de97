/*
 * Holds the labels for a swap-free profile block, which defaults to hidden with empty text.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

data class ProfileSwapFreeBlockUiModel(
    val isSwapFreeVisible: Boolean = false,
    val swapFreeHeaderLabel: String = "",
    val swapFreeStatusLabel: String = "",
    val swapFreeDescriptionLabel: String = "",
)
