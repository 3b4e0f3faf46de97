/*
 * A date row for the positions list, holding its name, total profit text and a profit color that
 * defaults to grey.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import com.stopwatch.ex.rev.R

data class PositionsDateItemUiModel(
    val dateName: String,
    val dateTotalProfit: String,
    val dateTotalProfitColorId: Int = R.color.grey_300
): DisplayablePositions
