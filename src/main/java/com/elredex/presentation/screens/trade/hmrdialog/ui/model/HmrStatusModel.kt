/*
 * Immutable holder bundling the label, description, status, period and max-leverage texts with an
 * Int indicator status and three Boolean flags for the HMR dialog UI.
 */
package com.elredex.presentation.screens.trade.hmrdialog.ui.model

data class HmrStatusModel(
    val titleLabel: String,
    val statusLabel: String,
    val maxLeverageLabel: String,
    val description: String,
    val status: String,
    val indicatorStatus: Int,
    val statusTime: String,
    val periodLabel: String,
    val periodTime: String,
    val maxLeverageData: String,
    val isHmrAvailable: Boolean,
    val needShowDescription: Boolean,
    val needShowIndicatorStatus: Boolean
)
