/*
 * Holds the filter dialog's state and turns each dialog action into the next action for the
 * screen, or null when nothing follows. Opening the dialog seeds the selected currencies and
 * importance levels from the incoming filter result. It builds the currency and importance item
 * lists from a fixed currency list, a fetched web host and loaded labels, then colors the
 * preselected items. Item clicks toggle a value in the shared selection and recolor that list blue
 * or grey from it; reset clears the selection and greys everything; apply hands back the current
 * selection. The item lists start empty, so clicks show items only after the open action has built
 * them.
 */
package com.elredex.presentation.screens.markets.filterdialog.middleware

import webview.GetWebViewHostUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.CurrencyType
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogAction
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel
import com.stopwatch.ex.rev.R
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import io.sentry.Sentry
import markets.MarketsHelper
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import analytics.SendAnalyticsEvent
/**
 * State lives in the three fields below and persists across effect calls. Only the reset action
 * clears it, and opening again adds to the existing selection rather than replacing it.
 */
class EconomicCalendarFilterDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val marketsHelper: MarketsHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val instrumentHelperHelper: InstrumentHelperContract,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<EconomicCalendarFilterDialogAction>() {

    /**
     * Both item lists are replaced with a new mapped list whenever colors change, never edited in
     * place, and hold what was last sent to the screen.
     */
    private var filterCurrenciesItems = listOf<EconomicCalendarCurrenciesUiModel>()
    private var filterImportanceItems = listOf<EconomicCalendarImportanceUiModel>()
    /**
     * Mutable selection shared by every handler; the open, toggle and reset handlers change its
     * collections in place, and apply returns this object itself.
     */
    private var selectedFilters = EconomicCalendarFilterResult()

    /**
     * Each branch returns the follow-up action, or null when the action only sends analytics;
     * actions not listed fall to else and also yield null.
     */
    override suspend fun effect(action: EconomicCalendarFilterDialogAction): EconomicCalendarFilterDialogAction? {
        return when (action) {
            is EconomicCalendarFilterDialogAction.OnScreenOpened -> {
                // Seeding the selection here makes later clicks toggle relative to the filters the
                // dialog opened with; the returned state itself is built from filterResult
                // directly.
                addSelectedItemsState(action.filterResult)
                updateEconomicCalendarEvents(action.filterResult)
            }

            is EconomicCalendarFilterDialogAction.OnItemCurrencyClicked -> {
                // The toggle must run before the recolor, because the recolor reads the updated
                // selection.
                addOrRemoveSelectedCurrencies(action.currency)
                onItemCurrenciesClicked()
            }

            is EconomicCalendarFilterDialogAction.OnItemImportanceClicked -> {
                addOrRemoveSelectedImportance(action.volatility)
                onItemImportanceClicked()
            }

            is EconomicCalendarFilterDialogAction.OnResetAllFiltersClicked -> {
                sendAnalyticsEvent.send(
                    AnalyticsEvent.ClickOnMarketsResetAllFilters(
                        "economic_calendar"
                    )
                )
                // Analytics is sent first, then the selection is cleared; the reset result always
                // hides the reset button because both selections end up empty.
                resetAllFiltersClicked()
            }

            is EconomicCalendarFilterDialogAction.OnApplyFiltersClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickOnMarketsApplyFiltersButton("economic_calendar"))
                // Returns the selection object itself, holding every toggle made since the dialog
                // opened.
                EconomicCalendarFilterDialogAction.UpdateAllFiltersResult(selectedFilters)
            }

            is EconomicCalendarFilterDialogAction.OnDialogDismiss -> {
                sendAnalyticsEvent.send(
                    AnalyticsEvent.CloseMarketsFilterDialog(
                        "economic_calendar"
                    )
                )
                // Dismissing only records analytics and produces no follow-up action.
                null
            }

            else -> null
        }
    }

    /**
     * Toggle: a currency already in the selection is removed, otherwise it is added, so clicking
     * the same currency twice leaves the selection as it was.
     */
    private fun addOrRemoveSelectedCurrencies(currency: String) {
        if (selectedFilters.currencies.contains(currency)) {
            selectedFilters.currencies.remove(currency)
        } else {
            selectedFilters.currencies.add(currency)
        }
    }

    /**
     * Same toggle as for currencies, keyed by the importance level's volatility value.
     */
    private fun addOrRemoveSelectedImportance(volatility: Int) {
        if (selectedFilters.volatility.contains(volatility)) {
            selectedFilters.volatility.remove(volatility)
        } else {
            selectedFilters.volatility.add(volatility)
        }
    }

    /**
     * Adds to whatever the selection already holds instead of replacing it.
     */
    private fun addSelectedItemsState(result: EconomicCalendarFilterResult) {
        selectedFilters.currencies.addAll(result.currencies)
        selectedFilters.volatility.addAll(result.volatility)
    }

    private suspend fun generateEconomicCalendarCurrenciesEvent(): List<EconomicCalendarCurrenciesUiModel> {
        // The host is fetched once before mapping, so every icon URL uses the same host; a failed
        // fetch gives an empty host that is still passed to the URL builder.
        val webViewHost = getWebViewHost()

        // One item per entry of the fixed currency list, in that list's order, each labelled
        // through marketsHelper.
        return CurrencyType.ECONOMIC_CALENDAR_CURRENCIES_LIST.map { currencyInfo ->
            EconomicCalendarCurrenciesUiModel(
                countryIcon = instrumentHelperHelper.buildSymbolIconUrl(
                    currencyInfo.countryCode,
                    "/uploads/root/economic-calendar-icon/",
                    webViewHost
                ),
                currency = currencyInfo.currency,
                currencyLabel = marketsHelper.getCurrencyLabel(
                    currencyInfo.currency,
                    labelHelper
                )
            )
        }
    }

    /**
     * Loads the four labels up front, then builds items in HIGH, MEDIUM, LOW, NONE order, each
     * keyed by that level's volatility value, which is the value selection toggles and matches
     * against.
     */
    private suspend fun generateEconomicCalendarImportanceEvent(): List<EconomicCalendarImportanceUiModel> {
        val labelHigh = labelHelper.getLabel("mobile.economic_calendar_filter.high_label")
        val labelMedium = labelHelper.getLabel("mobile.economic_calendar_filter.medium_label")
        val labelLow = labelHelper.getLabel("mobile.economic_calendar_filter.low_label")
        val labelNone = labelHelper.getLabel("mobile.economic_calendar_filter.no_label")

        return listOf(
            EconomicCalendarImportanceUiModel(
                volatility = ImportanceLevel.HIGH.volatility,
                importanceLabel = labelHigh,
            ),
            EconomicCalendarImportanceUiModel(
                volatility = ImportanceLevel.MEDIUM.volatility,
                importanceLabel = labelMedium,
            ),
            EconomicCalendarImportanceUiModel(
                volatility = ImportanceLevel.LOW.volatility,
                importanceLabel = labelLow,
            ),
            EconomicCalendarImportanceUiModel(
                volatility = ImportanceLevel.NONE.volatility,
                importanceLabel = labelNone,
            )
        ).map {
            // Rebuilds each model from its volatility and label only, so any other field takes the
            // constructor default.
            EconomicCalendarImportanceUiModel(
                volatility = it.volatility,
                importanceLabel = it.importanceLabel,
            )
        }
    }

    /**
     * A Failure result and a thrown exception other than cancellation both yield "". Only the
     * thrown case is logged and sent to Sentry.
     */
    private suspend fun getWebViewHost(): String {
        return runCatching {
            when (val result = getWebViewHostUseCase.execute()) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Cancellation was rethrown just above so coroutine cancellation still propagates;
            // only other errors reach logging.
            Timber.e(error)
            Sentry.captureException(error)
        }.getOrDefault("")
    }

    /**
     * True when at least one currency or importance level is selected.
     */
    private fun needShowResetButton(): Boolean {
        return selectedFilters.volatility.isNotEmpty() || selectedFilters.currencies.isNotEmpty()
    }

    /**
     * Recolors every currency item from the selection: selected items get a blue_200 background
     * and blue_400 label, others grey_200 and grey_900. The importance list is passed through
     * unchanged.
     */
    private fun onItemCurrenciesClicked(): EconomicCalendarFilterDialogAction {
        filterCurrenciesItems = filterCurrenciesItems.map {
            if (selectedFilters.currencies.contains(it.currency)) {
                it.copy(
                    tabBackgroundColorId = R.color.blue_200,
                    tabLabelColorId = R.color.blue_400
                )
            } else {
                it.copy(
                    tabBackgroundColorId = R.color.grey_200,
                    tabLabelColorId = R.color.grey_900
                )
            }
        }
        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            filterCurrenciesItems,
            filterImportanceItems,
            showResetButton = needShowResetButton()
        )
    }

    /**
     * Mirror of the currency recolor for importance items; the currency list is passed through
     * unchanged.
     */
    private fun onItemImportanceClicked(): EconomicCalendarFilterDialogAction {
        filterImportanceItems = filterImportanceItems.map {
            if (selectedFilters.volatility.contains(it.volatility)) {
                it.copy(
                    tabBackgroundColorId = R.color.blue_200,
                    tabLabelColorId = R.color.blue_400
                )
            } else {
                it.copy(
                    tabBackgroundColorId = R.color.grey_200,
                    tabLabelColorId = R.color.grey_900
                )
            }
        }
        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            filterCurrenciesItems,
            filterImportanceItems,
            showResetButton = needShowResetButton()
        )
    }

    /**
     * Clears both selections in place and greys every item in both lists, so showResetButton is
     * always false here.
     */
    private fun resetAllFiltersClicked(): EconomicCalendarFilterDialogAction {
        selectedFilters.currencies.clear()
        selectedFilters.volatility.clear()
        filterCurrenciesItems = filterCurrenciesItems.map {
            it.copy(
                tabBackgroundColorId = R.color.grey_200,
                tabLabelColorId = R.color.grey_900
            )
        }
        filterImportanceItems = filterImportanceItems.map {
            it.copy(
                tabBackgroundColorId = R.color.grey_200,
                tabLabelColorId = R.color.grey_900
            )
        }
        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            filterCurrenciesItems,
            filterImportanceItems,
            showResetButton = needShowResetButton()
        )
    }

    /**
     * Rebuilds both lists from scratch, discarding earlier coloring, then applies the opening
     * selection; showResetButton is read from result, not from selectedFilters.
     */
    private suspend fun updateEconomicCalendarEvents(result: EconomicCalendarFilterResult): EconomicCalendarFilterDialogAction {
        filterCurrenciesItems = generateEconomicCalendarCurrenciesEvent()
        filterImportanceItems = generateEconomicCalendarImportanceEvent()
        return EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData(
            economicCalendarCurrenciesUiModel = updateCurrencyItemState(result),
            economicCalendarImportanceUiModel = updateImportanceItemState(result),
            showResetButton = result.volatility.isNotEmpty() || result.currencies.isNotEmpty()
        )
    }

    /**
     * Takes the colors of the first item whose currency is in result and flips each: a grey_200
     * background becomes blue_200 and any other becomes grey_200, and a grey_900 label becomes
     * blue_400 and any other becomes grey_900. Example: if the first match has grey_200/grey_900,
     * every match becomes blue_200/blue_400. With no match, the list is returned as is.
     */
    private fun updateCurrencyItemState(result: EconomicCalendarFilterResult): List<EconomicCalendarCurrenciesUiModel> {
        filterCurrenciesItems.firstOrNull { currency ->
            result.currencies.contains(currency.currency)
        }?.let { currency ->
            val backgroundColor =
                if (currency.tabBackgroundColorId == R.color.grey_200) R.color.blue_200 else R.color.grey_200
            val textColor =
                if (currency.tabLabelColorId == R.color.grey_900) R.color.blue_400 else R.color.grey_900
            // Every match gets the first match's flipped pair, so all matches end up colored alike
            // even if their prior colors differed; non-matching items keep their colors.
            filterCurrenciesItems = filterCurrenciesItems.map {
                if (result.currencies.contains(it.currency)) {
                    it.copy(
                        tabBackgroundColorId = backgroundColor,
                        tabLabelColorId = textColor
                    )
                } else {
                    it
                }
            }
        }
        return filterCurrenciesItems
    }

    /**
     * Same flip as for currencies, keyed by volatility: colors come from the first matching
     * importance item and are applied to all matches.
     */
    private fun updateImportanceItemState(result: EconomicCalendarFilterResult): List<EconomicCalendarImportanceUiModel> {
        filterImportanceItems.firstOrNull { importance ->
            result.volatility.contains(importance.volatility)
        }?.let { importance ->
            val backgroundColor =
                if (importance.tabBackgroundColorId == R.color.grey_200) R.color.blue_200 else R.color.grey_200
            val textColor =
                if (importance.tabLabelColorId == R.color.grey_900) R.color.blue_400 else R.color.grey_900

            filterImportanceItems = filterImportanceItems.map {
                if (result.volatility.contains(it.volatility)) {
                    it.copy(
                        tabBackgroundColorId = backgroundColor,
                        tabLabelColorId = textColor
                    )
                } else {
                    it
                }
            }
        }
        return filterImportanceItems
    }
}
