/*
 * Holds the screen texts, both empty until the reducer fills them when the screen opens.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.State

data class TradeSearchState(
    val searchHint: String = "",
    val toolbarTitle: String = ""
) : State
