/*
 * Holds everything the HMR dialog shows. Each field defaults to empty, zero or false, so a fresh
 * state carries no status until an update action overwrites every field.
 */
package com.elredex.presentation.screens.trade.hmrdialog.mvi

import com.elredex.presentation.base.mvi.State

data class HmrDialogState(
    val titleLabel: String = "",
    val statusLabel: String = "",
    val status: String = "",
    val indicatorStatus: Int = 0,
    val timeStatus: String = "",
    val periodLabel: String = "",
    val periodTime: String = "",
    val maxLeverageLabel: String = "",
    val maxLeverageData: String = "",
    val description: String = "",
    val isHmrAvailable: Boolean = false,
    val needShowDescription: Boolean = false,
    val needShowIndicatorStatus: Boolean = false,
) : State
