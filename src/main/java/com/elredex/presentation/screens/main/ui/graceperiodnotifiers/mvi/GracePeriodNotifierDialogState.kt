/*
 * Holds the texts, visibility flags and colour resource the grace-period dialog renders; defaults
 * are empty strings, both flags true and grey_900 for days.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class GracePeriodNotifierDialogState(
    val title: String = "",
    val description: String = "",
    val daysLeftLabel: String = "",
    val daysLeftLabelEnabled: Boolean = true,
    val days: String = "",
    val daysColorId: Int = R.color.grey_900,
    val daysEnabled: Boolean = true,
    val verifyButtonLabel: String = "",
    val laterButtonLabel: String = ""
) : State
