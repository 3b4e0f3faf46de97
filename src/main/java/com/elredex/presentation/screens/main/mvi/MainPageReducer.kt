/*
 * Turns each main-page action into a pair made of an optional new MainPageState and an optional
 * one-off MainPageNews. A null first half means the state is left as is, and a null second half
 * means nothing is emitted. The two public fields hold the selected tab and trade symbol across
 * calls, outside the state. OnScreenOpened fills them from the opening arguments, and
 * OnScreenStarted, OpenNavigationScreen and OpenTradePage read or change them to build the toolbar
 * title and bottom-navigation news. Most other actions map directly to an OpenScreen news built
 * from generated navigation directions, or to a plain state copy.
 */
package com.elredex.presentation.screens.main.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.main.ui.model.MainPageBottomNavigationUiModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.detail.ui.model.PathTradeDetailOpenedType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Every user-visible title and message here is looked up by key through labelHelper, and getLabel
 * is suspending, so reduce and getNavigationItems are suspending too.
 */
class MainPageReducer(private val labelHelper: LabelHelper) : Reducer<MainPageState, MainPageAction, MainPageNews> {

    /**
     * Selected bottom-navigation tab, matching the ids 0 to 2 in getNavigationItems; it starts on
     * the account tab and persists between reduce calls because it lives on the reducer instance
     * rather than in the state.
     */
    var currentSelectedItemId = 0
    /**
     * Symbol taken from the opening arguments and forwarded in every ReplaceBottomNavigation news;
     * it stays empty when no arguments or no symbol were given.
     */
    var currentTradeSymbol = ""

    // Bottom navigation item ids: 0 - account, 1 - trade, 2 - markets
    private suspend fun getNavigationItems() =
        listOf(
            MainPageBottomNavigationUiModel(
                id = 0,
                title = labelHelper.getLabel("mobile.account.toolbar_title"),
                icon = R.drawable.ic_account_page
            ),
            MainPageBottomNavigationUiModel(
                id = 1,
                title = labelHelper.getLabel("mobile.trade.toolbar_title"),
                icon = R.drawable.ic_trade_page
            ),
            MainPageBottomNavigationUiModel(
                id = 2,
                title = labelHelper.getLabel("mobile.markets.toolbar_title"),
                icon = R.drawable.ic_market_page
            )
        )

    /**
     * Branches that do not return fall through to the final null to null: OnScreenOpened,
     * OpenTradePage when the trade tab is already selected, and any action without a branch.
     */
    @Suppress("ComplexMethod", "NestedBlockDepth")
    override suspend fun reduce(state: MainPageState, action: MainPageAction): Pair<MainPageState?, MainPageNews?> {
        with(action) {
            when (this) {
                is MainPageAction.OnScreenOpened -> {
                    // A null argument object or a null symbol both become the empty string.
                    currentTradeSymbol = initialMainPageArguments?.tradeSymbol ?: ""
                    // Only the strings "0", "1" and "2" change the tab; null or any other value
                    // such as "3" keeps the previous id. Nothing is emitted here, so the choice
                    // only becomes visible at OnScreenStarted.
                    when (initialMainPageArguments?.mainPageItemID) {
                        "0" -> currentSelectedItemId = 0
                        "1" -> currentSelectedItemId = 1
                        "2" -> currentSelectedItemId = 2
                    }
                }
                is MainPageAction.OnScreenStarted -> {
                    // Any id other than 0 or 1 falls into the markets title, so an out-of-range id
                    // still yields a title here.
                    val toolbarTitle = when (currentSelectedItemId) {
                        0 -> labelHelper.getLabel("mobile.account.toolbar_title")
                        1 -> labelHelper.getLabel("mobile.trade.toolbar_title")
                        else -> labelHelper.getLabel("mobile.markets.toolbar_title")
                    }
                    val newState = state.copy(
                        toolbarTitle = toolbarTitle
                    )
                    val navItems = getNavigationItems()
                    // The full item list is sent together with the selected id and symbol, so the
                    // view can rebuild the menu and select the tab in one step.
                    return newState to MainPageNews.ReplaceBottomNavigation(navItems, currentSelectedItemId, currentTradeSymbol)
                }
                is MainPageAction.UpdateMainPageContainer -> {
                    // Only the three visibility flags change; the stub texts already in the state
                    // are kept.
                    val newState = state.copy(
                        needShowNoAccountStub = needShowNoAccountStub,
                        needShowNoTradableStub = needShowNoTradableStub,
                        needShowMainPageContainer = needShowMainPageContainer
                    )
                    return newState to null
                }
                is MainPageAction.OnProfileMenuClicked ->
                    return null to MainPageNews.OpenScreen(navDirections = MainPageFragmentDirections.mainPageToProfileMenu())
                is MainPageAction.OnOpenEconomicCalendarClicked -> {
                    // Pure navigation actions like this one return no new state and only a news
                    // carrying the destination.
                    return null to MainPageNews.OpenScreen(navDirections = MainPageFragmentDirections.mainPageToEconomicCalendar())
                }
                is MainPageAction.OnShowAllNewsClicked ->
                    return null to MainPageNews.OpenScreen(MainPageFragmentDirections.mainPageToAllNewsFragment())
                is MainPageAction.OnItemNewsClicked -> {
                    return null to MainPageNews.OpenScreen(
                        MainPageFragmentDirections.mainPageToNewsDetailsFragment(newsDetailsArgument = newsDetailsArgument)
                    )
                }
                is MainPageAction.OnTradeInstrumentClicked -> {
                    // The trade detail screen is told it was opened from the tab screen, together
                    // with the clicked symbol.
                    val direction = MainPageFragmentDirections.mainPageToTradeDetail(
                        TradeDetailArgument(
                            instrumentSymbol = instrumentSymbol,
                            screenOpenedFromType = PathTradeDetailOpenedType.TRADE_DETAIL_OPENED_FROM_TAB_SCREEN
                        )
                    )
                    return null to MainPageNews.OpenScreen(direction)
                }
                is MainPageAction.OpenNavigationScreen -> {
                    // The id is stored before it is checked, so an unknown id such as 5 still
                    // replaces currentSelectedItemId.
                    currentSelectedItemId = itemId
                    // An id outside 0 to 2 gives a null state, so the toolbar keeps its old title.
                    val newState = when (itemId) {
                        0 -> {
                            state.copy(toolbarTitle = labelHelper.getLabel("mobile.account.toolbar_title"))
                        }
                        1 -> {
                            state.copy(toolbarTitle = labelHelper.getLabel("mobile.trade.toolbar_title"))
                        }
                        2 -> {
                            state.copy(toolbarTitle = labelHelper.getLabel("mobile.markets.toolbar_title"))
                        }
                        else -> null
                    }
                    // The news is sent even for an unknown id, carrying that id and the action's
                    // error unchanged.
                    return newState to MainPageNews.OpenPageWithError(currentSelectedItemId, error)
                }
                is MainPageAction.GetAccountFailed -> return null to MainPageNews.OpenErrorScreen
                is MainPageAction.ErrorNetworkConnection -> {
                    // Network failures show a fixed icon with the localized text and leave the
                    // state untouched.
                    val message = labelHelper.getLabel("mobile.error.network")
                    return null to MainPageNews.ShowInfo(R.drawable.ic_network_error, message)
                }
                is MainPageAction.OpenChooseNewAccountType -> {
                    return null to MainPageNews.OpenScreen(MainPageFragmentDirections.mainPageToChooseAccountType(accountType))
                }
                is MainPageAction.ShowAccountInfoDialog -> {
                    return null to MainPageNews.ShowInfoDialog(account, type)
                }
                is MainPageAction.OpenMtApp -> return null to MainPageNews.OpenMt4App(login, server)
                is MainPageAction.OpenMtTerminal -> {
                    return null to MainPageNews.OpenScreen(
                        MainPageFragmentDirections.mainPageToTerminal(TerminalArgument(url = url, title = title))
                    )
                }
                is MainPageAction.OpenTradePage -> {
                    // When the trade tab is already selected nothing happens. Otherwise the tab
                    // switches to 1 and the bottom navigation is rebuilt the same way as on screen
                    // start.
                    if (currentSelectedItemId != 1) {
                        currentSelectedItemId = 1
                        val newState = state.copy(toolbarTitle = labelHelper.getLabel("mobile.trade.toolbar_title"))
                        val navItems = getNavigationItems()
                        return newState to MainPageNews.ReplaceBottomNavigation(navItems, currentSelectedItemId, currentTradeSymbol)
                    }
                }
                is MainPageAction.OpenTradeFailed -> {
                    // An empty message is replaced by the default error label, so a ShowError news
                    // always gets text from one source or the other.
                    val errorMessage = message.ifEmpty { labelHelper.getLabel("mobile.error.default") }
                    return null to MainPageNews.ShowError(errorMessage)
                }
                is MainPageAction.OpenVerificationStubScreen -> {
                    // The second argument of the stub screen argument is always null from this
                    // branch.
                    val direction = MainPageFragmentDirections.mainPageToVerificationStubScreen(
                        VerificationStubScreenArgument(
                            verificationStubScreenType,
                            null,
                            accountId,
                            spaRemoteScenario
                        )
                    )
                    return null to MainPageNews.OpenScreen(direction)
                }
                is MainPageAction.ShowAccountTransferDialog -> {
                    return null to MainPageNews.ShowTransferDialog
                }
                is MainPageAction.OpenAccountSettingsScreen -> {
                    val direction = MainPageFragmentDirections.mainPageToAccountSettings()
                    return null to MainPageNews.OpenScreen(direction)
                }
                is MainPageAction.ShowAccountMoreDialog -> {
                    return null to MainPageNews.ShowMoreDialog(account = account)
                }
                is MainPageAction.ShowGracePeriodNotifiersDialog -> {
                    return null to MainPageNews.ShowGracePeriodNotifiersDialog
                }
                is MainPageAction.OnNotificationsClicked ->
                    return null to MainPageNews.OpenScreen(MainPageFragmentDirections.mainPageToNotificationsFragment())
                is MainPageAction.OpenSpaScreen -> {
                    return null to MainPageNews.OpenScreen(
                        MainPageFragmentDirections.mainPageToSpa(
                            SpaArgument(
                                defaultTitle = defaultTitle,
                                endpoint = spaEndpointType,
                                params = spaParams
                            )
                        )
                    )
                }
                is MainPageAction.UpdateNotificationIcon -> {
                    // This is a state-only update: the icon resource id is copied in and no news
                    // is emitted.
                    return state.copy(notificationIconResourceId = notificationIconResourceId) to null
                }
                is MainPageAction.ShowInfo -> {
                    return null to MainPageNews.ShowInfo(R.drawable.ic_success_info, infoMessage)
                }
                is MainPageAction.ShowAllAccountsDialog -> {
                    return null to MainPageNews.ShowAccountsDialog(activeAccountId = activeAccountId)
                }
                is MainPageAction.OpenMainRateAppDialog -> {
                    return null to MainPageNews.OpenMainRateAppDialog(infoMessage)
                }
                is MainPageAction.ShowTransactionsErrorMessage -> {
                    return null to MainPageNews.ShowError(errorMessage = errorMessage)
                }
                is MainPageAction.ShowNonTradableStub -> {
                    // The visibility flag, the three texts and the container flag are set in one
                    // copy, so the stub never shows with stale texts from an earlier action.
                    val newState = state.copy(
                        needShowNoTradableStub = isShow,
                        notTradableTitle = title,
                        notTradableDescription = description,
                        notTradableButtonLabel = buttonLabel,
                        needShowMainPageContainer = needShowMainPageContainer
                    )
                    return newState to null
                }
                is MainPageAction.ShowNonAccountStub -> {
                    // Same pattern as the non-tradable stub, with separate labels for the real and
                    // demo account buttons.
                    val newState = state.copy(
                        needShowNoAccountStub = isShow,
                        noAccountTitleText = title,
                        noAccountDescriptionText = description,
                        createRealAccountText = realAccountLabel,
                        createDemoAccountText = demoAccountLabel,
                        needShowMainPageContainer = needShowMainPageContainer,
                    )
                    return newState to null
                }
                is MainPageAction.OpenPartnershipScreen -> {
                    return null to MainPageNews.OpenScreen(MainPageFragmentDirections.mainPageToPartnershipFragment())
                }
                is MainPageAction.OpenPartnershipSpaWeb -> {
                    // Unlike OpenSpaScreen, this opens a fixed endpoint with an empty default
                    // title and no params, whatever the action carries.
                    return null to MainPageNews.OpenScreen(
                        MainPageFragmentDirections.mainPageToSpa(
                            SpaArgument(defaultTitle = "", endpoint = SpaEndpointType.SPA_IB_DASHBOARD)
                        )
                    )
                }
                else -> Unit
            }
        }
        // Reached only by branches that did not return, signalling no state change and no news.
        return null to null
    }
}
