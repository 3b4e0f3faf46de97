package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import androidx.annotation.ColorRes
import com.stopwatch.ex.rev.R

/**
 * @param isGracePeriodBlockVisible visibility state
 * @param title title of grace period block
 * @param description description
 * @param descriptionColorId color of description text
 * @param descriptionEnabled enabled state of description
 * @param progressValue value of progress bar
 * @param progressNumber value of progress text number
 * @param daysRemaining value of days remaining text
 * @param daysRemainingEnabled enabled state of days remaining
 * @param daysRemainingColorId color of days remaining
 * @param completeButtonLabel complete button label
 * @param completeButtonEnabled enabled state of complete button
 */
data class ProfileGracePeriodBlockUiModel(
    val isGracePeriodBlockVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    @ColorRes val descriptionColorId: Int = R.color.green_200,
    val descriptionEnabled: Boolean = true,
    val progressValue: Int = 0,
    val progressNumber: String = "",
    val daysRemaining: String = "",
    val daysRemainingEnabled: Boolean = true,
    @ColorRes val daysRemainingColorId: Int = R.color.grey_600,
    val completeButtonLabel: String = "",
    val completeButtonEnabled: Boolean = true
)
