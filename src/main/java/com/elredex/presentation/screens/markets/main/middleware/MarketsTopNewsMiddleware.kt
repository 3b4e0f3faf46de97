/*
 * Loads the markets screen's top news, pairs each item with the account's instruments and price
 * history to show a daily change, and answers each screen action with the next action or null.
 * effect dispatches on the action. getTopNews fetches news and caches it in currentNewsResult, and
 * generateTopNews builds UI models from that cache plus listOfInstrumentsForAccount and
 * currentPricesHistory, storing them in currentNews. Because this state lives in mutable fields,
 * later instrument, price or account actions rebuild the models from cached news without fetching
 * again. Failures return OnTopNewsFailure or ErrorNetworkConnection, which effect answers by
 * waiting 8 seconds and fetching again.
 */
package com.elredex.presentation.screens.markets.main.middleware

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.markets.news.NewsResult
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.ChangeNewsSectionVisibility
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.ErrorNetworkConnection
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.InvokeItemNewsClicked
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnInstrumentsUpdated
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnItemNewsClicked
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnPricesHistoryLoaded
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnScreenOpened
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnScreenResume
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnSwipeRefreshUsed
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnTopNewsFailure
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.OnTopNewsLoaded
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction.UpdateAccountData
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import config.GetMarketsSectionUseCase
import dailychange.DailyChangeHelper
import delay.DelayUseCase
import errors.joinErrors
import instruments.InstrumentHelper
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import labels.LabelHelper
import markets.MarketsHelper
import network.isNetworkConnected
import news.GetTopNewsUseCase
import timber.log.Timber

class MarketsTopNewsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val marketsHelper: MarketsHelper,
    private val instrumentHelper: InstrumentHelper,
    private val getTopNewsUseCase: GetTopNewsUseCase,
    private val delayUseCase: DelayUseCase,
    private val dailyChangeHelper: DailyChangeHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getMarketsSectionUseCase: GetMarketsSectionUseCase,
) : Middleware<MarketsAction>() {

    /**
     * Only its platform is compared in UpdateAccountData, so a new account on the same platform
     * changes nothing here.
     */
    var currentAccount: Account? = null
    /**
     * Raw news from the last successful fetch; while it is empty, handlers fetch instead of
     * rebuilding.
     */
    var currentNewsResult: List<NewsResult> = emptyList()
    /**
     * Source of each symbol's close bid and day change; emptied when the account platform changes.
     */
    var currentPricesHistory: List<CandlePriceHistoryModel> = emptyList()
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = emptyList()
    /**
     * Last built UI models, looked up by id when a news card is clicked to fill the analytics
     * event.
     */
    var currentNews: List<TopNewsUiModel> = emptyList()

    override suspend fun effect(action: MarketsAction): MarketsAction? {
        return when (action) {
            is OnScreenOpened, OnSwipeRefreshUsed -> {
                // When the section is disabled only the visibility action is returned and nothing
                // is fetched; when enabled the fetch's own result is returned, not a visibility
                // action.
                val isNewsSectionVisible = isNewsSectionAvailable()
                if (!isNewsSectionVisible) {
                    ChangeNewsSectionVisibility(isNewsSectionVisible)
                } else {
                    getTopNews()
                }
            }

            is OnScreenResume -> {
                // Resume only refreshes visibility and never reloads news.
                val isNewsSectionVisible = isNewsSectionAvailable()
                ChangeNewsSectionVisibility(isNewsSectionVisible)
            }

            // Retry loading after a pause when the previous attempt failed
            is OnTopNewsFailure, ErrorNetworkConnection -> {
                // 8 seconds is 8000 ms; a fetch that fails again returns OnTopNewsFailure, which
                // lands back in this branch.
                delayUseCase.delay(TimeUnit.SECONDS.toMillis(8))
                getTopNews()
            }

            is OnPricesHistoryLoaded -> {
                // An empty history is ignored and the previous one is kept.
                if (action.pricesHistory.isEmpty()) {
                    null
                } else {
                    currentPricesHistory = action.pricesHistory
                    // Prices without cached news yield OnTopNewsFailure, so the delayed retry
                    // branch fetches the news.
                    if (currentNewsResult.isEmpty()) {
                        OnTopNewsFailure
                    } else {
                        updateTopNews(generateTopNews(currentNewsResult))
                    }
                }
            }

            is OnItemNewsClicked -> {
                // If no built model has this id, the event is sent with an empty title and date.
                val item = currentNews.firstOrNull { it.id == action.newsDetailsArgument.id }
                sendAnalyticsEvent(
                    AnalyticsEvent.ClickOnNewsCard(
                        item?.title ?: "",
                        item?.date ?: "",
                        "markets"
                    )
                )
                InvokeItemNewsClicked(action.newsDetailsArgument)
            }

            is OnInstrumentsUpdated -> {
                listOfInstrumentsForAccount = action.tradingInstruments
                if (currentNewsResult.isEmpty()) {
                    getTopNews()
                } else {
                    updateTopNews(generateTopNews(currentNewsResult))
                }
            }

            is UpdateAccountData -> {
                // On the first call currentAccount is null, so this passes only when the new
                // platform is not null as well.
                if (action.account.platform == currentAccount?.platform) {
                    null
                } else {
                    currentAccount = action.account
                    // With the history empty, rebuilt models get no close bid or history day
                    // change until new prices arrive.
                    currentPricesHistory = emptyList()
                    if (currentNewsResult.isEmpty()) {
                        getTopNews()
                    } else {
                        updateTopNews(generateTopNews(currentNewsResult))
                    }
                }
            }

            else -> null
        }
    }

    private suspend fun getTopNews(): MarketsAction {
        // Offline returns ErrorNetworkConnection without calling the use case.
        if (!context.isNetworkConnected()) {
            return ErrorNetworkConnection
        }
        return try {
            val result = getTopNewsUseCase.execute(Unit)
            when (result) {
                is Result.Success -> {
                    currentNewsResult = result.value
                    // A successful but empty list is treated like a failure and goes to the retry
                    // path.
                    if (currentNewsResult.isEmpty()) {
                        OnTopNewsFailure
                    } else {
                        updateTopNews(generateTopNews(currentNewsResult))
                    }
                }

                is Result.Failure -> {
                    val errorMessage = result.errors.joinErrors()
                    // The joined error messages go to Sentry as a message rather than an
                    // exception.
                    Sentry.getCurrentHub().captureMessage(errorMessage)
                    OnTopNewsFailure
                }
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
            Sentry.captureException(ex)
            OnTopNewsFailure
        }
    }

    private suspend fun generateTopNews(news: List<NewsResult>): List<TopNewsUiModel> {
        // Labels are read once per build and shared by every item's date formatting.
        val today = labelHelper.getLabel("mobile.markets.today_label")
        val yesterday = labelHelper.getLabel("mobile.markets.yesterday_label")
        val newsUiModels = news.map {
            // A news symbol is matched against each instrument's display name; on a match its
            // system name is used, otherwise the news symbol itself, or an empty string when it is
            // null.
            val instrumentSymbol = listOfInstrumentsForAccount.firstOrNull { instrument ->
                instrumentHelper.getDisplayName(instrument.systemName) == (it.symbolName ?: "")
            }
            val symbolSystemName = instrumentSymbol?.systemName ?: it.symbolName ?: ""

            // Both history lookups use the resolved system name, so an unmatched symbol finds
            // nothing and the change stays null.
            val dayChange = currentPricesHistory.firstOrNull { price -> price.symbol == symbolSystemName }?.dayChangePercent
            val closedBidPrice = currentPricesHistory.firstOrNull { price -> price.symbol == symbolSystemName }?.closeBid
            val currentBidPrice = listOfInstrumentsForAccount.firstOrNull { instrument ->
                instrument.systemName == symbolSystemName
            }?.instrumentPrices?.currentBid

            // Live bid against the previous close wins over the history's day change
            var newChange = if (closedBidPrice != null &&
                currentBidPrice != null &&
                currentBidPrice > 0
            ) {
                // Used only when a close bid exists and the live bid is above zero; otherwise the
                // history's day change, or null when that is missing too.
                dailyChangeHelper.getDayChange(currentBidPrice, closedBidPrice)
            } else {
                dayChange?.toDouble()
            }

            // Null title, image and symbol become empty strings, and all five change fields come
            // from the same newChange value.
            TopNewsUiModel(
                id = it.id,
                title = it.title ?: "",
                imageUrl = it.imageSmall ?: "",
                symbol = it.symbolName ?: "",
                symbolSystemName = symbolSystemName,
                date = marketsHelper.formatDate(
                    it.date,
                    today,
                    yesterday
                ),
                dayChange = dailyChangeHelper.getFormattedDailyChange(newChange),
                dayChangeColor = dailyChangeHelper.getTextColor(newChange),
                dayChangeResId = dailyChangeHelper.getArrowDrawableResId(newChange),
                dayChangeDrawableRes = dailyChangeHelper.getChangeBackground(newChange),
                dayChangeTextColor = dailyChangeHelper.getChangeTextColor(newChange)
            )
        }
        // Stored for the click lookup in effect, replacing the previous build.
        currentNews = newsUiModels
        return newsUiModels
    }

    private fun updateTopNews(news: List<TopNewsUiModel>) = OnTopNewsLoaded(news)

    /**
     * A failed or throwing config call counts as enabled, so the section is shown when the config
     * can't be read.
     */
    private suspend fun isNewsSectionAvailable(): Boolean {
        return try {
            when (val result = getMarketsSectionUseCase.execute(Unit)) {
                is Result.Success -> {
                    result.value.isMarketSectionNewsEnabled
                }

                is Result.Failure -> {
                    true
                }
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
            Sentry.captureException(ex)
            true
        }
    }
}
