/*
 * Drives the all-news screen: it turns each screen action into an optional follow-up action by
 * loading news pages, rebuilding the displayed list, or managing the account socket. Loaded items
 * build up in allNews and are rebuilt into a day-grouped UI list with date dividers and
 * per-instrument daily change. isNewsLoading and isAllNewsPagesLoaded gate paging.
 * allSelectedFilters shapes each request and the filter icon. Price history and account
 * instruments arrive through their own actions and are read on every rebuild. Failures become a
 * stub or a GetNewsFailed action, and GetNewsFailed or ErrorNetworkConnection triggers a delayed
 * first-page reload.
 */
package com.elredex.presentation.screens.markets.news.allnews.middleware

import android.content.Context
import android.text.format.DateUtils
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.markets.news.AllNewsResult
import com.elredex.domain.model.markets.news.NewsResult
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import com.elredex.presentation.screens.markets.news.allnews.ui.model.AllNewsItemUiModel
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.allnews.ui.model.NewsDateItemUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult
import com.stopwatch.ex.rev.R
import analytics.SendAnalyticsEvent
import dailychange.DailyChangeHelper
import dateformat.DateFormats.DATE_FORMAT_DD_MMMM_YYYY
import dateformat.DateFormats.DATE_FORMAT_DAY_KEY as DATE_FORMAT_KEY
import common.durationMillis as elapsedMillis
import common.parseDate
import delay.DelayUseCase
import errors.NetworkException
import app.instrument.InstrumentHelper
import io.sentry.Sentry
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import labels.LabelHelper
import markets.MarketsHelper
import news.GetFirstNewsUseCase
import news.GetMoreNewsUseCase
import socket.StartSocketConnectionUseCase
import socket.StopSocketConnectionUseCase
import timber.log.Timber
import app.domain.grace.AppUtils
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class AllNewsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val marketsHelper: MarketsHelper,
    private val instrumentHelper: InstrumentHelper,
    private val getFirstNewsUseCase: GetFirstNewsUseCase,
    private val getMoreNewsUseCase: GetMoreNewsUseCase,
    private val delayUseCase: DelayUseCase,
    private val dailyChangeHelper: DailyChangeHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val startSocketConnectionUseCase: StartSocketConnectionUseCase,
    private val stopSocketConnectionUseCase: StopSocketConnectionUseCase
) : Middleware<AllNewsAction>() {
    /**
     * Set only on OnScreenOpened, so the duration sent after every successful first-page load,
     * including swipe refreshes and retries, is measured from screen opening.
     */
    private var startTimestamp: Long = 0L
    /**
     * Set true just before a page request and back to false on every success, failure and
     * exception path, so OnScrolledToEnd cannot start a second page load while one is running; the
     * offline early return in getFirstNews never sets it.
     */
    private var isNewsLoading: Boolean = false
    /**
     * Copied from each result's isAllNews and forced true on any failure or exception, which stops
     * scroll paging until a new filter selection or a filter reset sets it false again, or a
     * successful first-page load overwrites it.
     */
    private var isAllNewsPagesLoaded: Boolean = false
    /**
     * Serializes the clear-and-refill of allNews in refreshFirstNews; while held, modifyNewsByDate
     * takes modifyItemMutex, so the lock order is always this one first.
     */
    private val refreshItemMutex = Mutex()
    /**
     * Serializes building the UI list and writing currentNewsUi; Kotlin Mutex is not reentrant, so
     * nothing inside it may call modifyNewsByDate again.
     */
    private val modifyItemMutex = Mutex()
    /**
     * Overwritten with the full rebuilt list every time modifyNewsByDate runs.
     */
    var currentNewsUi = emptyList<DisplayableALlNews>()
    /**
     * Copy-on-write, so the mapping in modifyNewsByDate iterates a snapshot even if a page is
     * appended at the same time; pages are appended without removing duplicate ids.
     */
    private val allNews = CopyOnWriteArrayList<NewsResult>()
    var candlePricesHistory = listOf<CandlePriceHistoryModel>()
    var listOfInstrumentsForAccount = listOf<AccountInstrumentModel>()
    /**
     * Compared by equality when new filters arrive; resetFilters clears this same instance in
     * place rather than assigning a new one.
     */
    var allSelectedFilters = NewsFilterResult()
        set(value) {
            field = value
        }

    /**
     * Actions that only update state or start side effects return null; loading actions return the
     * result of the load.
     */
    override suspend fun effect(action: AllNewsAction): AllNewsAction? {
        return when (action) {
            is AllNewsAction.UpdateCachedNews -> refreshFirstNews(action.allNewsResult)
            is AllNewsAction.OnScreenOpened -> {
                startTimestamp = System.currentTimeMillis ()
                getFirstNews()
            }
            is AllNewsAction.OnScreenResume -> {
                // Screen resume and network recovery both (re)start the account socket, while
                // OnNetworkLost stops it.
                startSocketConnectionUseCase(InitialSocketRequestType.ACCOUNT)
                null
            }
            is AllNewsAction.OnNetworkAvailable -> {
                startSocketConnectionUseCase(InitialSocketRequestType.ACCOUNT)
                null
            }
            is AllNewsAction.OnNetworkLost -> {
                stopSocketConnectionUseCase.execute()
                null
            }
            is AllNewsAction.OnSwipeRefreshUsed -> getFirstNews()
            is AllNewsAction.OnStubButtonClicked -> {
                when {
                    // "Reload" matches the tag given to the reload stubs below; any other non-null
                    // tag, such as "Reset filters", clears the filters and reloads.
                    action.tag == null -> null
                    action.tag == "Reload" -> getFirstNews()
                    else -> {
                        sendAnalyticsEvent(
                            AnalyticsEvent.ClickResetFilters("top_news")
                        )
                        resetFilters()
                    }
                }
            }
            is AllNewsAction.OnScrolledToEnd -> {
                // Both guards must pass: no running request and more pages still expected.
                if (!isAllNewsPagesLoaded && !isNewsLoading) {
                    getMoreNews()
                } else {
                    null
                }
            }
            is AllNewsAction.GetNewsFailed, AllNewsAction.ErrorNetworkConnection -> {
                // Waits 8 seconds (8000 ms) before retrying the first page; if still offline the
                // retry returns ErrorNetworkConnection again.
                delayUseCase(TimeUnit.SECONDS.toMillis(8))
                getFirstNews()
            }
            is AllNewsAction.OnFiltersIconClicked -> {
                sendAnalyticsEvent(
                    AnalyticsEvent.ClickOnFilterIcon("top_news")
                )
                AllNewsAction.ShowFiltersDialog(allSelectedFilters)
            }
            is AllNewsAction.OnPricesHistoryLoaded -> {
                candlePricesHistory = action.pricesHistory
                // An empty history leaves the list untouched; otherwise the whole list is rebuilt
                // from allNews with the new prices, keeping the scroll position.
                if (candlePricesHistory.isEmpty()) {
                    null
                } else {
                    val modifiedNews = modifyNewsByDate(allNews)
                    AllNewsAction.UpdateDailyChangeNews(modifiedNews, getFilterIconDrawableId(), isUpdatePosition = false)
                }
            }

            is AllNewsAction.OnNewFiltersSelected -> {
                // Identical filters only hide the skeleton and skip the reload.
                if (allSelectedFilters == action.selectedFilters) {
                    return AllNewsAction.HideSkeleton
                }
                allSelectedFilters = action.selectedFilters
                // Clearing every filter goes through resetFilters; a non-empty selection resets
                // paging and reloads page one with the new currencies.
                if (allSelectedFilters.isEmpty()) {
                    resetFilters()
                } else {
                    isAllNewsPagesLoaded = false
                    getFirstNews()
                }
            }
            is AllNewsAction.OnResetAllFiltersClicked -> resetFilters()
            is AllNewsAction.OnItemNewsClicked -> {
                // If no loaded item has the clicked id, the analytics event gets empty title and
                // date.
                val foundNews = allNews.find { it.id == action.newsDetailsArgument.id }
                sendAnalyticsEvent(
                    AnalyticsEvent.ClickOnNewsCard(
                        foundNews?.title.orEmpty(),
                        foundNews?.date.orEmpty(),
                        "all_news"
                    )
                )
                null
            }
            is AllNewsAction.OnInstrumentsUpdated -> {
                listOfInstrumentsForAccount = action.tradingInstruments
                null
            }
            else -> null
        }
    }

    /**
     * Checks connectivity before touching isNewsLoading; on success the loaded page replaces
     * allNews, and a thrown exception is logged, reported and ends paging.
     */
    private suspend fun getFirstNews(): AllNewsAction {
        if (!AppUtils.isNetworkConnected(context)) {
            return AllNewsAction.ErrorNetworkConnection
        }
        isNewsLoading = true
        return try {
            when (val result = getFirstNewsUseCase(allSelectedFilters.currencies)) {
                is Result.Success -> {
                    isNewsLoading = false
                    sendAnalyticsEvent(
                        AnalyticsEvent.AllNewsLoadingDuration(
                            elapsedMillis(
                                startTimestamp,
                                System.currentTimeMillis()
                            )
                        )
                    )
                    refreshFirstNews(result.value)
                }
                is Result.Failure -> getNewsFailure(result.exception, result.errors)
            }
        } catch (failure: Throwable) {
            Timber.e(failure)
            Sentry.captureException(failure)
            isNewsLoading = false
            isAllNewsPagesLoaded = true
            AllNewsAction.GetNewsFailed(labelHelper.getLabel("mobile.error.no_data"))
        }
    }

    /**
     * When offline, no request is made and the current items are simply rebuilt with the position
     * kept; on success the new page is appended to allNews.
     */
    private suspend fun getMoreNews(): AllNewsAction {
        return if (AppUtils.isNetworkConnected(context)){
            isNewsLoading = true
            try {
                when (val result = getMoreNewsUseCase(allSelectedFilters.currencies)) {
                    is Result.Success -> {
                        isNewsLoading = false
                        updateAllNews(result.value, false)
                    }
                    is Result.Failure -> getNewsFailure(result.exception, result.errors)
                }
            } catch (failure: Throwable) {
                Timber.e(failure)
                Sentry.captureException(failure)
                isNewsLoading = false
                isAllNewsPagesLoaded = true
                AllNewsAction.GetNewsFailed(labelHelper.getLabel("mobile.error.no_data"))
            }
        } else {
            val modifiedNews = modifyNewsByDate(allNews)
            AllNewsAction.UpdateDailyChangeNews(modifiedNews, getFilterIconDrawableId(), isUpdatePosition = false)
        }


    }

    /**
     * A NetworkException ends paging and shows a stub: without currency filters a "Reload" stub,
     * with filters a "Reset filters" stub plus an analytics event. Other failures build a message
     * from the server error map and leave isAllNewsPagesLoaded unchanged.
     */
    private suspend fun getNewsFailure(exception: Exception, errors: Map<String, String>): AllNewsAction {
        isNewsLoading = false
        return if (exception is NetworkException) {
            isAllNewsPagesLoaded = true
            if (allSelectedFilters.currencies.isEmpty()) {
                AllNewsAction.ShowStub(
                    getFilterIconDrawableId(),
                    labelHelper.getLabel("mobile.all_news.no_news_found"),
                    labelHelper.getLabel("mobile.all_news.try_again_later"),
                    labelHelper.getLabel("mobile.all_news.reload"),
                    "Reload",
                    true
                )
            } else {
                sendAnalyticsEvent(AnalyticsEvent.OpenedNoNewsFoundScreen)
                AllNewsAction.ShowStub(
                    getFilterIconDrawableId(),
                    labelHelper.getLabel("mobile.all_news.no_news_found"),
                    labelHelper.getLabel("mobile.all_news.no_event_description"),
                    labelHelper.getLabel("mobile.all_news.reset_filter"),
                    "Reset filters",
                    true
                )
            }
        } else {
            val errorMessage = marketsHelper.getErrorMessage(labelHelper, errors)
            AllNewsAction.GetNewsFailed(errorMessage)
        }
    }

    /**
     * The selected icon shows whenever any filter is set.
     */
    private fun getFilterIconDrawableId(): Int =
        if (allSelectedFilters.isEmpty()) R.drawable.ic_filter
        else R.drawable.ic_filter_selected

    /**
     * Used both for fresh loads and for UpdateCachedNews. Under the lock it replaces allNews and
     * the paging flag. An empty page shows the "Reload" stub; otherwise the list is rebuilt with
     * isUpdatePosition true.
     */
    private suspend fun refreshFirstNews(loadedNews: AllNewsResult): AllNewsAction {
        refreshItemMutex.withLock {
            isAllNewsPagesLoaded = loadedNews.isAllNews
            allNews.clear()
            allNews.addAll(loadedNews.allNews)
            return if (allNews.isEmpty()) {
                AllNewsAction.ShowStub(
                    getFilterIconDrawableId(),
                    labelHelper.getLabel("mobile.all_news.no_news_found"),
                    labelHelper.getLabel("mobile.all_news.try_again_later"),
                    labelHelper.getLabel("mobile.all_news.reload"),
                    "Reload",
                    true
                )
            } else {
                val modifiedNews = modifyNewsByDate(allNews)
                AllNewsAction.UpdateAllNews(modifiedNews, getFilterIconDrawableId(), isUpdatePosition = true)
            }
        }
    }

    /**
     * The only caller passes isRefresh false, so appended pages keep the current scroll position.
     */
    private suspend fun updateAllNews(loadedNews: AllNewsResult, isRefresh: Boolean): AllNewsAction {
        isAllNewsPagesLoaded = loadedNews.isAllNews
        allNews.addAll(loadedNews.allNews)
        val modifiedNews = modifyNewsByDate(allNews)
        return AllNewsAction.UpdateAllNews(modifiedNews, getFilterIconDrawableId(), isUpdatePosition = isRefresh)
    }

    /**
     * Example: items dated today 10:00, today 08:00 and yesterday 20:00 give [today divider, item,
     * item, yesterday divider, item]. groupBy keeps the order in which each day first appears, so
     * a later item from an earlier-seen day joins that day's group. Each divider uses its group's
     * first date.
     */
    private suspend fun modifyNewsByDate(
        news: List<NewsResult>
    ): List<DisplayableALlNews> {
        modifyItemMutex.withLock {
            val todayLabel = labelHelper.getLabel("mobile.all_news.today_label")
            val yesterdayLabel = labelHelper.getLabel("mobile.all_news.yesterday_label")
            // News without a parsable date are skipped; each day's date divider comes before its items
            news
                .mapNotNull { newsItem ->
                    newsItem.date.parseDate()?.let { date ->
                        Pair(newsItem, date)
                    }
                }
                .groupBy { DATE_FORMAT_KEY.format(it.second) }
                .map { data ->
                    listOf(
                        NewsDateItemUiModel(
                            getDividerDateLabel(
                                currentDate = data.value.first().second,
                                todayLabel = todayLabel,
                                yesterdayLabel = yesterdayLabel
                            )
                        )
                    ) +
                    data.value.map {
                        mapNewsToUiModel(
                            it.first,
                            todayLabel,
                            yesterdayLabel
                        )
                    }

                }
                .flatten()
                .let {
                    currentNewsUi = it
                    // This returns from modifyNewsByDate itself, since let and withLock are
                    // inline; withLock still releases the mutex on the way out.
                    return it
                }
        }
    }

    private fun mapNewsToUiModel(
        newsItem: NewsResult,
        todayLabel: String,
        yesterdayLabel: String
    ): AllNewsItemUiModel {
        // An account instrument matches when its formatted system name equals the news symbol;
        // with no match, the raw symbol (or an empty string) is used as the system name.
        val foundSystemName =
            listOfInstrumentsForAccount.find { instrumentHelper.formatSymbolName(it.systemName) == newsItem.symbolName.orEmpty() }?.systemName
                ?: newsItem.symbolName.orEmpty()

        // Starts from the history's day change; when a history close bid and a positive live
        // current bid both exist, the helper's value computed from those two replaces it.
        // Otherwise the history value, or null, is kept.
        var dailyChangePercent =
            candlePricesHistory.find { it.symbol == foundSystemName }?.dayChangePercent?.toDouble()
        val closeBid = candlePricesHistory.find { it.symbol == foundSystemName }?.closeBid
        val currentBid = listOfInstrumentsForAccount.find { it.systemName == foundSystemName }
            ?.instrumentPrices?.currentBid
        if (closeBid != null && currentBid != null && currentBid > 0.0) {
            dailyChangePercent = dailyChangeHelper.calculateDailyChange(currentBid, closeBid)
        }

        return AllNewsItemUiModel(
            id = newsItem.id,
            title = newsItem.title.orEmpty(),
            imageSmall = newsItem.imageSmall.orEmpty(),
            instrumentDisplayName = newsItem.symbolName.orEmpty(),
            date = marketsHelper.formatDate(newsItem.date, todayLabel, yesterdayLabel),
            needShowDailyChange = dailyChangeHelper.isNegative(dailyChangePercent),
            instrumentSystemName = foundSystemName,
            instrumentDailyChangePercent = dailyChangeHelper.formatChange(dailyChangePercent),
            instrumentDailyChangeArrowIcon = dailyChangeHelper.changeColorRes(dailyChangePercent),
            needShowDailyChangeArrow = dailyChangeHelper.isPositiveChange(dailyChangePercent),
            instrumentDailyChangeColor = dailyChangeHelper.changeIconRes(dailyChangePercent)
        )
    }

    private fun getDividerDateLabel(
        currentDate: Date?,
        todayLabel: String,
        yesterdayLabel: String
    ): String {
        // A null date produces an empty divider label.
        if (currentDate == null) return ""
        val isToday = DateUtils.isToday(currentDate.time)
        // Adding one day's millis to a date from yesterday lands in today, e.g. yesterday 15:00
        // plus 24 hours is today 15:00; any other day falls through to the full date format.
        val isYesterday = DateUtils.isToday(currentDate.time + DateUtils.DAY_IN_MILLIS)
        return when {
            isToday -> todayLabel
            isYesterday -> yesterdayLabel
            else -> DATE_FORMAT_DD_MMMM_YYYY.format(currentDate)
        }
    }

    /**
     * Paging is re-enabled and the shared filter object is emptied before page one is reloaded
     * without filters.
     */
    private suspend fun resetFilters(): AllNewsAction {
        isAllNewsPagesLoaded = false
        allSelectedFilters.clear()
        return getFirstNews()
    }
}
