/*
 * Holds the display state for a dialog that closes positions in five groups: all open, profitable,
 * losing, buy and sell. Each group has the same six fields: counter text, whether the counter is
 * shown, total profit text, a color resource for that profit, and active and selected flags.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model

import com.stopwatch.ex.rev.R

/**
 * With no arguments, every group starts with empty texts, a hidden counter, grey_500 profit color,
 * and is inactive and unselected. As a data class, changed states can be built with copy.
 */
data class ClosingAllPositionsUiModel(
    val allOpenItemCounterValue: String = "",
    val needShowAllOpenItemCounter: Boolean = false,
    val allOpenItemTotalProfitValue: String = "",
    val allOpenItemTotalProfitColorId: Int = R.color.grey_500,
    val isAllOpenItemActive: Boolean = false,
    val isAllOpenItemSelected: Boolean = false,

    val allProfitableItemCounterValue: String = "",
    val needShowAllProfitableItemCounter: Boolean = false,
    val allProfitableItemTotalProfitValue: String = "",
    val allProfitableItemTotalProfitColorId: Int = R.color.grey_500,
    val isAllProfitableItemActive: Boolean = false,
    val isAllProfitableItemSelected: Boolean = false,

    val allLosingItemCounterValue: String = "",
    val needShowAllLosingItemCounter: Boolean = false,
    val allLosingItemTotalProfitValue: String = "",
    val allLosingItemTotalProfitColorId: Int = R.color.grey_500,
    val isAllLosingItemActive: Boolean = false,
    val isAllLosingItemSelected: Boolean = false,

    val allBuyItemCounterValue: String = "",
    val needShowAllBuyItemCounter: Boolean = false,
    val allBuyItemTotalProfitValue: String = "",
    val allBuyItemTotalProfitColorId: Int = R.color.grey_500,
    val isAllBuyItemActive: Boolean = false,
    val isAllBuyItemSelected: Boolean = false,

    val allSellItemCounterValue: String = "",
    val needShowAllSellItemCounter: Boolean = false,
    val allSellItemTotalProfitValue: String = "",
    val allSellItemTotalProfitColorId: Int = R.color.grey_500,
    val isAllSellItemActive: Boolean = false,
    val isAllSellItemSelected: Boolean = false
)
