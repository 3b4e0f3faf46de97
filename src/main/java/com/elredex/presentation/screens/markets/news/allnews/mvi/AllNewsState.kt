/*
 * Immutable screen state for the all-news list: loading skeleton, news visibility, toolbar title,
 * an optional stub with its texts and button tag, and the filter icon.
 */
package com.elredex.presentation.screens.markets.news.allnews.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class AllNewsState(
    val isSkeletonLoading: Boolean = false,
    val isNewsShow: Boolean = false,
    val toolbarTitle: String = "",
    val showStub: Boolean = false,
    val stubTitle: String = "",
    val stubDescription: String = "",
    val stubButtonLabel: String = "",
    val stubButtonTag: String = "",
    val filterIconResourceId: Int = R.drawable.ic_filter,
) : State
