/*
 * Display values for a trade account card, where every field has a default and colors are R.color
 * resource ids.
 */
package com.elredex.presentation.screens.trade.main.ui.model

import com.stopwatch.ex.rev.R

data class TradeAccountCardUiModel(
    val accountNumber: String = "",
    val accountServerType: String = "",
    val accountPlatform: String = "",
    val accountBalance: String = "",
    val accountType: String = "",
    val needShowPlatform: Boolean = false,
    val needShowInfo: Boolean = false,
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100
)
