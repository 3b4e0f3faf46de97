/*
 * Immutable display state for an account card: each text field defaults to an empty string and
 * both visibility flags default to false.
 */
package com.elredex.presentation.screens.markets.main.ui.model

import com.stopwatch.ex.rev.R

data class MarketsAccountCardUiModel(
    val accountNumber: String = "",
    val accountServerType: String = "",
    val accountPlatform: String = "",
    val accountBalance: String = "",
    val accountType: String = "",
    val needShowPlatform: Boolean = false,
    val needShowInfo: Boolean = false,
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100,
)
