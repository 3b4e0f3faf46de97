/*
 * Styles one positions tab as a single value: its label, background and optional counter, with
 * every colour given as a colour resource ID.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import androidx.annotation.ColorRes
import com.stopwatch.ex.rev.R

/**
 * The defaults give grey colours and a hidden, empty counter, so callers set only what differs.
 */
data class PositionsTabParams(
    val tabLabel: String = "",
    @ColorRes val tabLabelColorId: Int = R.color.grey_900,
    @ColorRes val tabBackgroundColorId: Int = R.color.grey_200,
    val isTabCounterVisible: Boolean = false,
    val tabCounterValue: String = "",
    @ColorRes val tabCounterValueColorId: Int = R.color.grey_900,
    @ColorRes val tabCounterColorId: Int = R.color.grey_400,
)
