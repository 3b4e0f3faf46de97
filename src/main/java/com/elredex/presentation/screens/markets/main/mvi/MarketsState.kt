/*
 * Immutable state of the markets screen: the title labels, account card data, three loading flags
 * and two section switches. The defaults give empty models, no loading and both sections enabled
 * until the reducer copies in changes.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUIModel

data class MarketsState(
    val marketsUIModel: MarketsUIModel = MarketsUIModel(),
    val accountCardUiModel: MarketsAccountCardUiModel = MarketsAccountCardUiModel(),
    val isLoadingAccountData: Boolean = false,
    val isSkeletonEventsLoading: Boolean = false,
    val isSkeletonNewsLoading: Boolean = false,
    val isMarketSectionEventsEnabled: Boolean = true,
    val isMarketSectionNewsEnabled: Boolean = true
) : State
