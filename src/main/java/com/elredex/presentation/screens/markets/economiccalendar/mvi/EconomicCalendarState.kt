/*
 * Holds the screen's visibility flags, its label texts (empty until the reducer's opening step
 * fills them) and the filter icon, which defaults to the filter drawable.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class EconomicCalendarState(
    val isSkeletonLoading: Boolean = false,
    val isEventsShow: Boolean = false,
    val toolbarTitle: String = "",
    val showStub: Boolean = false,
    val noEventsTitle: String = "",
    val noEventsDescription: String = "",
    val resetFilterLabel: String = "",
    @DrawableRes val filterIconResourceId: Int = R.drawable.ic_filter
) : State
