/*
 * Turns markets-screen MVI actions into follow-up actions, sending analytics, loading upcoming
 * economic events and building the account card model. effect is the single entry point: each
 * handled action maps to at most one resulting action, and unhandled ones yield null. Loaded
 * events are mapped into UI models and cached in nearestMarketsUpcomingEvents, which click
 * handling later rewrites to toggle card expansion. The account from the latest UpdateAccountData
 * is kept in currentAccount and reused both to rebuild the account card and to filter socket
 * updates by account number. A markets-section config flag, read on open, refresh and resume,
 * decides whether events are loaded at all.
 */
package com.elredex.presentation.screens.markets.main.middleware

import android.content.Context
import analytics.SendAnalyticsEvent
import calendar.GetNearestUpcomingEventsUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.UpcomingEventResult
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import config.GetWebViewHostUseCase
import config.PreferencesUseCase
import extensions.fromHtml
import app.domain.grace.isNetworkConnected
import app.domain.grace.replaceUrlSpans
import instrument.InstrumentHelper
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import labels.LabelHelper
import app.json.JsonConverter
import markets.MarketsHelper
import app.preferences.DefaultPreference
import timber.log.Timber
import extensions.formatCurrency
import extensions.intOrZero
import extensions.toStringOrDash
class MarketsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val marketsHelper: MarketsHelper,
    private val getNearestUpcomingEventsUseCase: GetNearestUpcomingEventsUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val instrumentHelper: InstrumentHelper,
    private val getMarketsSectionUseCase: PreferencesUseCase
) : Middleware<MarketsAction>() {

    /**
     * Cache of the last built event models; onItemEventClicked works on this list, so before any
     * load a click produces an empty update.
     */
    private var nearestMarketsUpcomingEvents: List<MarketsUpcomingEventUiModel> = emptyList()

    /**
     * Set only by UpdateAccountData; while it is null, no account card model is produced.
     */
    var currentAccount: Account? = null

    override suspend fun effect(action: MarketsAction): MarketsAction? {
        return when (action) {
            is MarketsAction.OnScreenOpened, MarketsAction.OnSwipeRefreshUsed -> {
                // When the section is disabled, no network request is made and only a visibility
                // action is returned.
                if (isEventsSectionAvailable()) {
                    getNearestUpcomingEvents()
                } else {
                    MarketsAction.ChangeEventsSectionVisibility(isEventsSectionAvailable = isEventsSectionAvailable())
                }
            }
            is MarketsAction.OnItemEventClicked -> onItemEventClicked(id = action.id)
            is MarketsAction.OnShowMoreEventsClicked -> {
                sendAnalyticsEvent.execute(AnalyticsEvent.ClickMarketsShowMoreButton("economic_calendar"))
                MarketsAction.InvokeShowMoreEvents
            }
            is MarketsAction.OnShowMoreNewsClicked -> {
                sendAnalyticsEvent.execute(AnalyticsEvent.ClickMarketsShowMoreButton("top_news"))
                MarketsAction.InvokeShowMoreNews
            }
            is MarketsAction.UpdateAccountData -> {
                currentAccount = action.account
                updateAccountCardUiData()
            }
            is MarketsAction.UpdateAccountFromSocketObserver -> {
                // Socket updates for other accounts are ignored; returning null means no follow-up
                // action, while a match rebuilds the card from the stored account.
                if (currentAccount?.accountNumber == action.socketOrderModel.account)
                    updateAccountCardUiData()
                else null
            }
            is MarketsAction.UpdateNearestUpcomingEvents -> updateNearestUpcomingEvents(upcomingEventResultList = action.upcomingEventResultList)
            is MarketsAction.OnScreenResume -> MarketsAction.ChangeEventsSectionVisibility(isEventsSectionAvailable = isEventsSectionAvailable())
            else -> null
        }
    }

    private fun updateAccountCardUiData(): MarketsAction? {
        // Returns null when no account has been set yet.
        return currentAccount?.let {
            val uiModel = MarketsAccountCardUiModel(
                accountNumber = "#${it.accountNumber}",
                accountSeverType = getCorrectServerType(it),
                accountPlatform = it.platform.uppercase(),
                balance = formatCurrency(it.equity ?: it.balance, getCorrectCurrency(it)),
                accountType = it.getCorrectAccountType(),
                isWalletAccount = it.isWallet.not(),
                isTotalBalanceVisible = it.isWallet.not(),
                getServerTypeBackgroundColor(it),
                getServerTypeTextColor(it)
            )
            MarketsAction.UpdateAccountCardUiData(uiModel)
        }
    }

    private suspend fun updateNearestUpcomingEvents(upcomingEventResultList: List<UpcomingEventResult>): MarketsAction {
        // The cache must be filled before the action is built, because the action carries the
        // cached list.
        generateNearestUpcomingEvents(upcomingEventResultList)
        return MarketsAction.UpdateUpcomingEvents(events = nearestMarketsUpcomingEvents)
    }

    private suspend fun generateNearestUpcomingEvents(upcomingEventResultList: List<UpcomingEventResult>) {
        // Labels and the web view host are fetched once per batch and shared by every event, not
        // looked up per item.
        val actualText = labelHelper.getLabel("mobile.markets.actual_title")
        val consensusText = labelHelper.getLabel("mobile.markets.consensus_title")
        val previousText = labelHelper.getLabel("mobile.markets.previous_title")
        val labelToday = labelHelper.getLabel("mobile.markets.today_label")
        val labelTomorrow = labelHelper.getLabel("mobile.markets.tomorrow_label")
        val labelYesterday = labelHelper.getLabel("mobile.markets.yesterday_label")
        val webViewHost = getWebViewHost()

        // The cache is replaced as a whole, so expansion flags from the previous list are not
        // carried over.
        nearestMarketsUpcomingEvents = upcomingEventResultList.map { resultModel ->
            MarketsUpcomingEventUiModel(
                id = resultModel.id.orEmpty(),
                countryIcon = instrumentHelper.getCountryIconUrl(resultModel.countryCode, "/uploads/root/economic-calendar-icon/", webViewHost),
                currencyName = resultModel.currency.orEmpty(),
                timeEvent = marketsHelper.formatEventTime(resultModel.time.orEmpty(), labelToday, labelTomorrow, labelYesterday),
                volatile = intOrZero(resultModel.volatility),
                actualText = resultModel.actualCurrencyValue.toStringOrDash(),
                consensusText = resultModel.consensusCurrencyValue.toStringOrDash(),
                previousText = resultModel.previousCurrencyValue.toStringOrDash(),
                countryCode = resultModel.countryCode.orEmpty(),
                title = resultModel.localizedEventText?.title.orEmpty(),
                subTitle = resultModel.localizedEventText?.description?.fromHtml()?.replaceUrlSpans(),
                actualLabel = actualText,
                consensusLabel = consensusText,
                previousLabel = previousText,
            )
        }
    }

    /**
     * Works as an accordion: given ids A, B and C with B expanded, clicking A expands A and
     * collapses B and C; clicking A again collapses all three. An id not in the list collapses
     * every card.
     */
    private fun onItemEventClicked(id: String): MarketsAction {
        val newList = mutableListOf<MarketsUpcomingEventUiModel>()
        nearestMarketsUpcomingEvents.forEach {
            if (it.id == id) {
                newList.add(it.copy(isItemCardExpanded = !it.isItemCardExpanded))
            } else {
                newList.add(it.copy(isItemCardExpanded = false))
            }
        }
        // The new list replaces the cache so the next click toggles from the updated state.
        nearestMarketsUpcomingEvents = newList
        return MarketsAction.UpdateUpcomingEvents(events = nearestMarketsUpcomingEvents)
    }

    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.execute()) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    ""
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the general catch below.
            throw e
        } catch (e: Throwable) {
            // Other errors are logged and reported to Sentry; the failure branch above and this
            // one both return the same fallback.
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    private suspend fun getNearestUpcomingEvents(): MarketsAction {
        // Without a network connection the stored filter is never read and the network error
        // action is returned straight away.
        return if (context.isNetworkConnected().not()) {
            MarketsAction.ErrorNetworkConnection
        } else {
            val filterJson = defaultPreference.readEconomicCalendarFilter()
            // A missing or unparsable stored filter falls back to the default filter
            val marketFilterConfig = try {
                // fromJson returning null falls back through the elvis here, while a thrown parse
                // error becomes null and falls back through the outer elvis.
                JsonConverter().fromJson(EconomicCalendarFilterResult::class.java, filterJson) ?: EconomicCalendarFilterResult()
            } catch (e: Throwable) {
                null
            } ?: EconomicCalendarFilterResult()

            try {
                when (val result = getNearestUpcomingEventsUseCase.execute(volatility = marketFilterConfig.volatility, currencies = marketFilterConfig.currencies)) {
                    is Result.Success -> {
                        // A successful but empty result is treated as a failure and reported
                        // through the error message built from the result's errors.
                        if (result.value.isNotEmpty()) {
                            updateNearestUpcomingEvents(result.value)
                        } else {
                            MarketsAction.GetNearestUpcomingEventsFailed(errorMessage = marketsHelper.getErrorMessage(labelHelper, result.errors))
                        }
                    }
                    is Result.Failure -> {
                        MarketsAction.GetNearestUpcomingEventsFailed(errorMessage = marketsHelper.getErrorMessage(labelHelper, result.errors))
                    }
                }
            } catch (th: Throwable) {
                Timber.e(th)
                Sentry.captureException(th)
                // Any exception, including one from building the event models, is logged, reported
                // and shown with the generic no-data label instead of a message derived from
                // result errors.
                MarketsAction.GetNearestUpcomingEventsFailed(errorMessage = labelHelper.getLabel("mobile.error.no_data"))
            }
        }
    }

    // The events section stays visible unless the config explicitly disables it
    private suspend fun isEventsSectionAvailable(): Boolean {
        return try {
            when (val result = getMarketsSectionUseCase.fetchMarketsSection()) {
                is Result.Success -> result.value.isMarketSectionEventsEnabled
                is Result.Failure -> true
            }
        } catch (e: Throwable) {
            // Exceptions are logged and reported before defaulting to visible, so a broken config
            // call does not hide the section.
            Timber.e(e)
            Sentry.captureException(e)
            true
        }
    }

}
