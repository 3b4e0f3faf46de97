/*
 * Immutable verification-block state for the profile menu; by default it is hidden, with empty
 * labels and zero progress.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import com.stopwatch.ex.rev.R

data class ProfileVerificationBlockUiModel(
    val isVerificationBlockVisible: Boolean = false,
    val verificationHeaderLabel: String = "",
    val verificationDescriptionLabel: String = "",
    val verificationStatusLabel: String = "",
    val verificationStatusColorId: Int = R.color.grey_500,
    val verificationProgressValue: Int = 0,
    val verificationProgressColorId: Int = R.color.orange_400,
    val verificationProgressNumber: String = "",
    val completeButtonLabel: String = ""
)
