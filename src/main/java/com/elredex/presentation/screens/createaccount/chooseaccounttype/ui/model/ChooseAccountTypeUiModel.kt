/*
 * Groups the label texts shown beside an account type's flags and values. Each one defaults to an
 * empty string.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model

data class ChooseAccountTypeUiModel(
    val flagPopularLabel: String = "",
    val flagSpatialTradingLabel: String = "",
    val flagLimitedOfferLabel: String = "",
    val leverageLabel: String = "",
    val commissionsLabel: String = "",
    val minDepositLabel: String = ""
)
