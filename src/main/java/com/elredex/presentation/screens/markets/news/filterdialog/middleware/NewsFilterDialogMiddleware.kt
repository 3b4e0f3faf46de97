/*
 * Turns actions from the news currency filter dialog into follow-up actions, keeping the selected
 * currencies and the displayed chip list as state across calls. On opening, it merges the incoming
 * selection, builds one chip per news currency with an icon URL from the web host and a label,
 * then highlights the chips in that selection. A click toggles one currency and recolors every
 * chip from the selection, reset clears the selection and greys all chips, and apply emits the
 * selection. OnScreenOpened must run first, because clicks and reset only recolor the chip list it
 * builds.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.middleware

import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.CurrencyType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogAction
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult
import com.stopwatch.ex.rev.R
import app.instrument.InstrumentHelperContract
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import labels.LabelHelper
import markets.MarketsHelper
import timber.log.Timber
import webview.GetWebViewHostUseCase

class NewsFilterDialogMiddleware(
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val instrumentHelperHelper: InstrumentHelperContract,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val marketsHelper: MarketsHelper,
    private val labelHelper: LabelHelper
) : Middleware<NewsFilterDialogAction>() {

    /**
     * Empty until updateNews fills it, so a click or reset before opening emits an empty chip
     * list.
     */
    private var filterCurrenciesItems = listOf<NewsCurrenciesUiModel>()
    /**
     * Its currencies collection is changed in place by toggle, merge and clear rather than being
     * replaced.
     */
    private var selectedFilters = NewsFilterResult()

    override suspend fun effect(action: NewsFilterDialogAction): NewsFilterDialogAction? {
        return when (action) {
            is NewsFilterDialogAction.OnScreenOpened -> {
                // Adds the incoming currencies to the current selection rather than replacing it,
                // so opening twice on the same instance merges both selections.
                addSelectedItemsState(action.filterResult)
                val newState = updateNews(action.filterResult)
                newState
            }
            is NewsFilterDialogAction.OnItemCurrencyClicked -> {
                addOrRemoveSelectedCurrencies(action.currency)
                val newState = onItemCurrenciesClicked()
                newState
            }
            is NewsFilterDialogAction.OnResetAllFiltersClicked -> {
                // Reset, apply and dismiss each send their analytics event with the same
                // "top_news" argument before doing anything else.
                sendAnalyticsEvent(AnalyticsEvent.ClickOnMarketsResetAllFilters("top_news"))

                val newState = resetSelectedFilters()
                newState
            }
            is NewsFilterDialogAction.OnApplyFiltersClicked -> {
                sendAnalyticsEvent(AnalyticsEvent.ClickOnMarketsApplyFiltersButton("top_news"))

                val newState = NewsFilterDialogAction.UpdateAllFiltersResult(selectedFilters)
                newState
            }
            is NewsFilterDialogAction.OnDialogDismiss -> {
                sendAnalyticsEvent(AnalyticsEvent.CloseMarketsFilterDialog("top_news"))
                // Returning null means no follow-up action is produced.
                null
            }
            else -> null
        }
    }

    /**
     * Toggle example: with [USD] selected, clicking USD leaves the selection empty, while clicking
     * EUR gives [USD, EUR].
     */
    private fun addOrRemoveSelectedCurrencies(currency: String) {
        if (currency in selectedFilters.currencies) {
            selectedFilters.currencies.remove(currency)
        } else {
            selectedFilters.currencies.add(currency)
        }
    }

    private fun addSelectedItemsState(result: NewsFilterResult) {
        selectedFilters.currencies.addAll(result.currencies)
    }

    private suspend fun generateNewsCurrencies(): List<NewsCurrenciesUiModel> {
        // The host is fetched once and reused for every icon URL, so a failed lookup gives every
        // chip an icon URL built from an empty host.
        val host = getWebViewHost()
        return CurrencyType.NEWS_CURRENCIES_LIST.map { item ->
            NewsCurrenciesUiModel(
                countryIcon = instrumentHelperHelper.buildSymbolIconUrl(
                    item.countryCode,
                    "/uploads/root/economic-calendar-icon/",
                    host
                ),
                currencyLabel = marketsHelper.getCurrencyLabel(item.currency, labelHelper),
                currency = item.currency
            )
        }
    }

    // Errors are logged and reported; an empty host is used instead.
    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.invoke()) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // logged and swallowed like other errors.
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    /**
     * The reset button is shown only while at least one currency is selected.
     */
    private fun needShowResetButton() = selectedFilters.currencies.isNotEmpty()

    private fun onItemCurrenciesClicked(): NewsFilterDialogAction {
        // Each chip's colors are recomputed from the selection alone, so the result never depends
        // on earlier colors: selected chips become blue, all others grey.
        filterCurrenciesItems = filterCurrenciesItems.map { item ->
            if (item.currency in selectedFilters.currencies) item.copy(
                tabBackgroundColorId = R.color.blue_200,
                tabLabelColorId = R.color.blue_400
            ) else item.copy(
                tabBackgroundColorId = R.color.grey_200,
                tabLabelColorId = R.color.grey_900
            )
        }
        return NewsFilterDialogAction.UpdateNewsData(
            filterCurrenciesItems,
            needShowResetButton()
        )
    }

    private fun resetSelectedFilters(): NewsFilterDialogAction {
        selectedFilters.currencies.clear()
        filterCurrenciesItems = filterCurrenciesItems.map { item ->
            item.copy(
                tabBackgroundColorId = R.color.grey_200,
                tabLabelColorId = R.color.grey_900
            )
        }
        return NewsFilterDialogAction.UpdateNewsData(
            filterCurrenciesItems,
            needShowResetButton()
        )
    }

    private fun updateCurrencyItemState(result: NewsFilterResult): List<NewsCurrenciesUiModel> {
        // Only the first matching chip's colors are read, and they decide the colors of every
        // matching chip. For example, if that chip has grey_200 and grey_900, all matching chips
        // become blue_200 and blue_400, and otherwise grey. If nothing matches, such as with an
        // empty selection, the list is returned unchanged.
        val selectedItemsState = filterCurrenciesItems.find { it.currency in result.currencies }
        selectedItemsState?.let {
            val backgroundColorState =
                if (it.tabBackgroundColorId == R.color.grey_200) R.color.blue_200 else R.color.grey_200
            val labelColorState =
                if (it.tabLabelColorId == R.color.grey_900) R.color.blue_400 else R.color.grey_900
            filterCurrenciesItems = filterCurrenciesItems.map { item ->
                if (item.currency in result.currencies) item.copy(
                    tabBackgroundColorId = backgroundColorState,
                    tabLabelColorId = labelColorState,
                ) else item
            }
        }
        return filterCurrenciesItems
    }

    private suspend fun updateNews(result: NewsFilterResult): NewsFilterDialogAction {
        // The chip list is rebuilt from scratch, so any earlier coloring is discarded before the
        // selection is applied.
        filterCurrenciesItems = generateNewsCurrencies()

        val newFilterCurrenciesItems = updateCurrencyItemState(result)

        // The reset flag comes from the incoming result's currencies, not from the merged
        // selection that needShowResetButton checks.
        return NewsFilterDialogAction.UpdateNewsData(
            newFilterCurrenciesItems,
            result.currencies.isNotEmpty()
        )
    }
}
