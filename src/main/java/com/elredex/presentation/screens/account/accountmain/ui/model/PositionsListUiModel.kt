/*
 * Holds the display state of a positions list and its total-profit header as one value. With no
 * arguments it shows no total, no items and no loading.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import androidx.annotation.ColorRes

/**
 * listOfCurrentPositions is the only var, so it can be reassigned on an existing instance; every
 * other field changes only through copy().
 */
data class PositionsListUiModel(
    val totalProfitLabel: String = "",
    val totalProfitValue: String = "",
    @ColorRes val totalProfitColorId: Int = 0,
    val isTotalProfitVisible: Boolean = false,
    val needShowDividerOfPositionsList: Boolean = false,
    var listOfCurrentPositions: List<DisplayablePositions> = ArrayList(),
    val needScrollPositionsToEnd: Boolean = false,
    val isLoading: Boolean = false,
    val isAllPagesOpenPositionVisible: Boolean = false,
    val isAllPagesPendingPositionVisible: Boolean = false,
    val isAllPagesClosedPositionLoaded: Boolean = false
)
