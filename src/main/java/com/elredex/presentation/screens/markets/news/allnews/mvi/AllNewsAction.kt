/*
 * Declares every action the all-news screen's MVI flow can carry as one sealed hierarchy. It
 * covers user events (back, filters, refresh, scrolling to the end, stub and item clicks),
 * connectivity and lifecycle signals, and result actions that carry news lists, price history,
 * stub content, cached news or errors.
 */
package com.elredex.presentation.screens.markets.news.allnews.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.markets.news.AllNewsResult
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument

/**
 * Because the class is sealed, a `when` over it can be exhaustive, so adding a subtype forces
 * every such `when` to handle it.
 */
sealed class AllNewsAction : Action {
    /**
     * Payload-free events are singleton objects, so all instances of each are the same object.
     */
    object OnBackPressed : AllNewsAction()
    object OnScreenOpened : AllNewsAction()
    object OnFiltersIconClicked : AllNewsAction()
    object OnSwipeRefreshUsed : AllNewsAction()
    object OnScrolledToEnd : AllNewsAction()
    /**
     * The tag is nullable, so a handler must allow for a stub button that has no tag.
     */
    data class OnStubButtonClicked(val tag : String?) : AllNewsAction()
    data class OnItemNewsClicked(val newsDetailsArgument: NewsDetailsArgument) : AllNewsAction()


    data class OnNewFiltersSelected(val selectedFilters: NewsFilterResult) : AllNewsAction()
    object OnResetAllFiltersClicked : AllNewsAction()

    object OnNetworkAvailable : AllNewsAction()
    object OnNetworkLost : AllNewsAction()
    object OnScreenResume : AllNewsAction()

    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : AllNewsAction()
    data class UpdateAccountData(val account: Account) : AllNewsAction()

    data class UpdateAllNews(
        val displayableAllNews: List<DisplayableALlNews>,
        var filterIconDrawableId: Int,
        val errorMessage: String = "",
        val isUpdatePosition: Boolean,
    ) : AllNewsAction()

    /**
     * This has the same fields as UpdateAllNews; a separate type lets a handler treat the two
     * updates differently.
     */
    data class UpdateDailyChangeNews(
        val displayableAllNews: List<DisplayableALlNews>,
        var filterIconDrawableId: Int,
        val errorMessage: String = "",
        val isUpdatePosition: Boolean,
    ) : AllNewsAction()

    data class GetNewsFailed(val errorMessage: String = "") : AllNewsAction()

    data class ShowStub(
        val filterIconResourceId: Int,
        val stubTitle: String,
        val stubDescription: String,
        val stubButtonLabel: String,
        val stubButtonTag: String,
        val showStub: Boolean
    ) : AllNewsAction()

    data class OnPricesHistoryLoaded(
        val pricesHistory: List<CandlePriceHistoryModel>
    ) : AllNewsAction()

    object OnPricesHistoryFailure : AllNewsAction()
    object ErrorNetworkConnection : AllNewsAction()
    data class UpdateCachedNews(val allNewsResult: AllNewsResult): AllNewsAction()
    data class ShowFiltersDialog(val filters: NewsFilterResult) : AllNewsAction()
    object HideSkeleton : AllNewsAction()

}
