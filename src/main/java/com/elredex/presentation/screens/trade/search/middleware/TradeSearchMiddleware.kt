/*
 * Turns actions from the trade instrument search screen into list updates or navigation actions.
 * OnScreenOpened fills the shared state that later actions read: the account, the theme, a copy of
 * the instruments, the favorite names and the favorite button labels. Until it runs, instrument
 * clicks are ignored and searches work on an empty list. Search text changes and favorite toggles
 * both end in filterInstruments, which filters the cached list by the saved search text. A
 * favorite toggle also sends an analytics event, rewrites the slash-joined favorites string in
 * preferences and flips the flag on the matching instrument.
 */
package com.elredex.presentation.screens.trade.search.middleware

import app.account.AccountDataUseCase
import actionbuttons.ActionButtonsHelper2
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchAction
import extensions.accountForAnalytics
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import app.navigation.ClickSource
import app.navigation.NavigationEvent
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig

class TradeSearchMiddleware(
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val actionButtonsHelper: ActionButtonsHelper2,
    private val instrumentHelper: InstrumentHelperContract,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<TradeSearchAction>() {

    /**
     * Read once, on first access. Because of the short-circuit in the click branch, that first
     * access only happens when the MT5 terminal preference is off.
     */
    val isOneSymbolScreenEnabled by lazy {
        RemoteConfig.isOneSymbolChartEnabled()
    }

    //AnalyticsData
    var currentAccount: Account? = null

    /**
     * Holds display names produced by formatSymbolName, not system names, and mirrors the string
     * saved in preferences.
     */
    val currentFavoriteNames: MutableList<String> = mutableListOf()
    /**
     * The source list for every filter. It is replaced when the screen opens and again on each
     * favorite toggle, so the favorite flags in it stay current.
     */
    var listOfAllTradeInstruments: List<TradeInstrumentUiModel> = emptyList()

    //Theme
    var isLightModeEnabled: Boolean = true
    /**
     * Kept so that a favorite toggle can reapply the filter the user is currently viewing.
     */
    var currentSearchText: String = ""
    var isClearSearchButtonVisible: Boolean = false

    //Labels
    var favoriteButtonAddLabel: String = ""
    var favoriteButtonRemoveLabel: String = ""

    /**
     * Text shorter than two characters returns the full list. For example, "e" shows the clear
     * button, while "" hides it. From two characters on, the search matches the display name or
     * the description ignoring case, so "eu" matches "EURUSD".
     */
    private fun filterInstruments(text: String): TradeSearchAction {
        return if (text.length >= 2) {
            val filterInstruments = listOfAllTradeInstruments.filter {
                it.instrumentDisplayName.contains(text, ignoreCase = true) ||
                        it.instrumentDescription.contains(text, ignoreCase = true)
            }
            TradeSearchAction.UpdateInstrumentsList(
                newInstrumentsList = filterInstruments,
                isClearButtonVisible = true
            )
        } else {
            // A whitespace-only query such as " " counts as blank and hides the clear button.
            isClearSearchButtonVisible = text.isNotBlank()
            TradeSearchAction.UpdateInstrumentsList(
                newInstrumentsList = listOfAllTradeInstruments,
                isClearButtonVisible = isClearSearchButtonVisible
            )
        }
    }

    /**
     * On Failure the account becomes null, and analytics and terminal opening then receive a null
     * account.
     */
    private suspend fun getActiveAccount() {
        currentAccount = when (val result = getActiveCachedAccountUseCase.invoke()) {
            is Result.Failure -> null
            is Result.Success -> result.value
        }
    }


    override suspend fun effect(action: TradeSearchAction): TradeSearchAction? {
        when (action) {
            is TradeSearchAction.OnScreenOpened -> {
                // Get current account and Theme for analytics & mt5
                getActiveAccount()
                isLightModeEnabled = action.isEnabledLightMode

                // The daily change fields are blanked, so search rows never show the change figure
                // or its arrow.
                listOfAllTradeInstruments = action.tradeInstruments.map {
                    it.copy(
                        needShowDailyChange = false,
                        instrumentDailyChangePercent = "",
                        needShowDailyChangeArrow = false
                    )
                }
                //Load favorite instruments names from storage
                currentFavoriteNames.clear()
                // The clear just above keeps a reopened screen from adding the stored names a
                // second time.
                currentFavoriteNames.addAll(readFavoriteInstrumentsFromStorage())


                favoriteButtonAddLabel = labelHelper.getLabel("mobile.trade.favorite_add_button")
                favoriteButtonRemoveLabel =
                    labelHelper.getLabel("mobile.trade.favorite_remove_button")


                // Returns the unfiltered list. The clear button keeps whatever value was last
                // stored, which starts as false.
                return TradeSearchAction.UpdateInstrumentsList(
                    newInstrumentsList = listOfAllTradeInstruments,
                    isClearButtonVisible = isClearSearchButtonVisible
                )
            }
            is TradeSearchAction.OnInstrumentClicked -> {

                // The list is empty before OnScreenOpened, so a click that early yields no action.
                if(listOfAllTradeInstruments.isEmpty()){
                    return null
                }

                // A system name not found in the cached list also yields no action.
                val selectedInstrument = listOfAllTradeInstruments.find { it.instrumentSystemName == action.instrumentSystemName }
                    ?: return null

                // If the MT5 terminal preference or the remote flag is on, the detail screen
                // opens. Otherwise the helper decides which terminal or app to launch.
                return if (defaultPreference.isMt5TerminalEnabled() || isOneSymbolScreenEnabled) {
                    TradeSearchAction.OpenTradeDetailScreen(instrumentSymbol = selectedInstrument.instrumentSystemName)
                } else {
                    val terminal = openTradeTerminal()
                    terminal
                }
            }

            is TradeSearchAction.OnFavoriteButtonClicked -> {
                //Get current instrument from action (this is displayable name, without suffix)
                val instrumentDisplayName =
                    instrumentHelper.formatSymbolName(action.instrumentSystemName)

                // Membership is checked by display name. Two system names that format to the same
                // display name therefore share one favorite entry.
                val isAlreadyFavorite = currentFavoriteNames.contains(instrumentDisplayName)

                // A blank display name skips the analytics event, but the list update below still
                // runs.
                if (instrumentDisplayName.isNotBlank()) {
                    //If instrument is in favorites, send remove event
                    if (isAlreadyFavorite) {
                        sendRemoveSymbolFromFavoritesEvent(instrumentDisplayName, action.instrumentSystemName)
                    } else {
                        //Otherwise,   send add event
                        sendAddSymbolToFavoritesEvent(instrumentDisplayName, action.instrumentSystemName)
                    }
                }
                // Update favorites list -> add or remove.
                updateFavoriteInstrumentsList(action.instrumentSystemName,instrumentDisplayName,isAlreadyFavorite)

                // Refiltering with the saved text shows the flipped favorite flag within the
                // results already on screen.
                return filterInstruments(text = currentSearchText)
            }

            is TradeSearchAction.OnSearchTextChanged -> {
                //Save current search text from field
                currentSearchText = action.searchText

                // Filter instruments and enable/disable clear search button
                return filterInstruments(text = currentSearchText)
            }

            else -> {
                // Any other action, including the ones this middleware itself returns, leads to no
                // follow-up action.
                return null
            }
        }
    }

    /**
     * Maps the helper's navigation result to a screen action. Any other event type returns null,
     * so the screen does nothing.
     */
    private suspend fun openTradeTerminal(): TradeSearchAction? {
        return when (val navigationEvent = actionButtonsHelper.processingOnTradeClick(
            account = currentAccount,
            clickSource = ClickSource.CLICK_FROM_SEARCH_TRADE_INSTRUMENTS,
            isLightModeEnabled = isLightModeEnabled
        )) {
            is NavigationEvent.OpenMt5Terminal -> {
                TradeSearchAction.OpenMtTerminal(
                    url = navigationEvent.url,
                    title = navigationEvent.title
                )
            }

            is NavigationEvent.GetMt5TradeUrlFailed -> {
                TradeSearchAction.OpenTradeFailed(navigationEvent.message)
            }

            is NavigationEvent.OpenMt4App -> {
                TradeSearchAction.OpenMtApp(
                    login = navigationEvent.login,
                    server = navigationEvent.server
                )
            }
            else -> null
        }
    }

    /**
     * Favorites are stored as one string joined by "/". The blank check matters because
     * "".split("/") would yield [""] rather than an empty list.
     */
    private fun readFavoriteInstrumentsFromStorage(): List<String> {
        val favorites = defaultPreference.getFavoriteInstruments()
        if (favorites.isBlank()) {
            return emptyList()
        }
        return favorites.split("/")
    }

    private suspend fun sendAddSymbolToFavoritesEvent(
        instrumentDisplayName: String,
        instrumentSystemName: String
    ) {
        // sendFromMethodName "search" marks that the favorite change came from this screen.
        sendAnalyticsEvent(
            AnalyticsEvent.AddInstrumentToFavorite(
                accountModel = currentAccount.accountForAnalytics(),
                instrumentDisplayName = instrumentDisplayName,
                instrumentSystemName = instrumentSystemName,
                sendFromMethodName = "search"
            )
        )
    }

    private suspend fun sendRemoveSymbolFromFavoritesEvent(
        instrumentDisplayName: String,
        instrumentSystemName: String
    ) {
        sendAnalyticsEvent(
            AnalyticsEvent.RemoveInstrumentFromFavorite(
                accountModel = currentAccount.accountForAnalytics(),
                instrumentDisplayName = instrumentDisplayName,
                instrumentSystemName = instrumentSystemName,
                sendFromMethodName = "search"
            )
        )
    }

    /**
     * Both the name list and the cached instruments change here, so the stored string, the set of
     * flags and the next filter result stay in step.
     */
    private fun updateFavoriteInstrumentsList(instrumentSystemName: String, instrumentDisplayName: String, isAlreadyFavorite: Boolean){

        // removeAll drops every copy of the name, not only the first one.
        if (isAlreadyFavorite) {
            // If instrument is already in favorites, remove it from favorites
            currentFavoriteNames.removeAll { it == instrumentDisplayName }
        } else {
            // Otherwise, add it to favorites
            currentFavoriteNames.add(instrumentDisplayName)
        }
        // Saved right after the change, so a screen opened later reads the new set.
        writeFavoriteInstrumentsToStorage(currentFavoriteNames)
        // Map instrument list and update internal instruments for searching
        listOfAllTradeInstruments = listOfAllTradeInstruments.map { tradeInstrumentUiModel ->
            if (tradeInstrumentUiModel.instrumentSystemName == instrumentSystemName) {
                // The label describes the next possible action. A newly added favorite gets the
                // remove label, and a removed one gets the add label.
                tradeInstrumentUiModel.copy(
                    isFavoriteInstrument = !isAlreadyFavorite,
                    favoriteButtonLabel = if (!isAlreadyFavorite) {
                        favoriteButtonRemoveLabel
                    } else {
                        favoriteButtonAddLabel
                    }
                )
            } else {
                tradeInstrumentUiModel
            }
        }
    }

    private fun writeFavoriteInstrumentsToStorage(favoritesNames: List<String>) {
        // The same "/" separator that readFavoriteInstrumentsFromStorage splits on. An empty list
        // is saved as "", which reads back as no favorites.
        defaultPreference.setFavoriteInstruments(favoritesNames.joinToString("/"))
    }
}
