/*
 * Holds the immutable screen state for news details under the State contract. Every field has a
 * default, so NewsDetailsState() is a valid starting state, and updates are made with copy.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsUIModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel

/**
 * The skeleton load and the account-data load each have their own flag, and buy and sell readiness
 * are tracked separately.
 */
data class NewsDetailsState(
    val isSkeletonLoading: Boolean = false,

    val isLoadingAccountData: Boolean = false,
    val accountCardUiModel: MarketsAccountCardUiModel = MarketsAccountCardUiModel(),

    val tradeInstrumentButtons: TradeInstrumentButtonsUiModel = TradeInstrumentButtonsUiModel(),

    val newsDetailsUIModel: NewsDetailsUIModel = NewsDetailsUIModel(),

    val isBuyReady: Boolean = false,
    val isSellReady: Boolean = false,
) : State
