/*
 * Turns each trade-detail screen action into a pair: an optional new screen state and an optional
 * one-off news event for the view, such as a navigation, dialog, web view message or error. State
 * changes are made by copying the incoming TradeDetailState. Most navigation and dialog branches
 * leave the state slot null and put the work in the news. Apart from the state, the reducer keeps
 * which positions list is shown in its own mutable field, so tab clicks and list updates depend on
 * the order of earlier actions. Labels come from the label helper by key, and navigation targets
 * are built with the generated fragment directions.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import labels.LabelHelper
import app.instrument.InstrumentHelperContract
import util.CollectionUtils
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragmentDirections
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R

/**
 * Besides the injected helpers, the reducer holds only the two public var fields below. The
 * positions tab check works only if one instance sees every action of a screen in order.
 */
class TradeDetailReducer(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelperContract,
) : Reducer<TradeDetailState, TradeDetailAction, TradeDetailNews> {

    /**
     * Instrument symbol taken from the screen arguments on OnScreenOpened. Until that action
     * arrives it keeps its initial value.
     */
    var currentSymbol: String = ""
    /**
     * Tracks which positions list is shown. It is reset to open positions on screen open, switched
     * by the tab clicks and overwritten by UpdatePositionsListAndStubBlock. It lives outside
     * TradeDetailState, so it persists across reduce calls and is never part of the returned
     * state.
     */
    var currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS

    /**
     * Most branches return right away. A branch whose guard fails, and any action not listed,
     * falls through to the final pair of two nulls, which means no new state and no news.
     */
    override suspend fun reduce(
        state: TradeDetailState,
        action: TradeDetailAction
    ): Pair<TradeDetailState?, TradeDetailNews?> {
        when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                currentSymbol = action.args.instrumentSymbol
                // Resetting here means a following OnOpenTabClicked gives no news. For example,
                // open the screen and then tap the open tab: the types are equal, so the pair is
                // two nulls until the user has switched to pending orders.
                currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS

                // Only the three button labels and the two tab labels are filled in. Every other
                // field of the buttons model and of the state is carried over from the incoming
                // state.
                return Pair(
                    state.copy(
                        tradeInstrumentButtons = state.tradeInstrumentButtons.copy(
                            tradeOtherButtonLabel = labelHelper.getLabel("mobile.trade_details.button_trade"),
                            tradeSellButtonLabel = labelHelper.getLabel("mobile.trade_details.button_sell_label"),
                            tradeBuyButtonLabel = labelHelper.getLabel("mobile.trade_details.button_buy_label"),
                        ),
                        tabChartLabel = labelHelper.getLabel("mobile.trade_details.tab_chart"),
                        tabSpecificationLabel = labelHelper.getLabel("mobile.trade_details.specification"),
                    ),
                    null
                )
            }
            is TradeDetailAction.SetupTradeData -> {
                // The action's buttons model replaces the current one as a whole. In the same
                // step, OpenUrl news asks the view to load the url with the given host and
                // cookies.
                return Pair(
                    state.copy(
                        accountCardUiModel = action.accountCardUiModel,
                        instrumentIconUrl = action.instrumentData.instrumentIconUrl,
                        instrumentIconDefaultUrl = action.instrumentData.instrumentIconDefaultUrl,
                        instrumentTitle = action.instrumentData.instrumentTitle,
                        tradeInstrumentButtons = action.tradeInstrumentButtonsUiModel
                    ),
                    TradeDetailNews.OpenUrl(
                        action.host,
                        action.url,
                        action.cookies
                    )
                )
            }
            is TradeDetailAction.UpdateTradeButtons -> {
                // The whole buttons model is replaced, so labels set on screen open remain only if
                // the incoming model carries them.
                return Pair(
                    state.copy(tradeInstrumentButtons = action.tradeInstrumentButtonsUiModel),
                    null
                )
            }
            is TradeDetailAction.ActualizeHmrUi -> {
                // ActualizeHmrUi, UpdateHmrByRemote and UpdateHmrByLocal each copy the same two
                // fields and emit no news, so within this reducer their effect on the state is
                // identical.
                return Pair(
                    state.copy(
                        hmrIndicatorStatus = action.hmrIndicatorStatus,
                        isHmrEnabled = action.isHmrEnabled
                    ),
                    null
                )
            }
            is TradeDetailAction.UpdateHmrByRemote -> {
                return Pair(
                    state.copy(
                        hmrIndicatorStatus = action.hmrIndicatorStatus,
                        isHmrEnabled = action.isHmrEnabled,
                    ),
                    null
                )
            }
            is TradeDetailAction.UpdateHmrByLocal -> {
                return Pair(
                    state.copy(
                        hmrIndicatorStatus = action.hmrIndicatorStatus,
                        isHmrEnabled = action.isHmrEnabled,
                    ),
                    null
                )
            }
            is TradeDetailAction.UpdateTradeButtonsLoaderState -> {
                // Inside with(state), copy and tradeInstrumentButtons refer to the incoming state.
                // As a result, only the enabled and loader flags of the buy and sell buttons
                // change, while labels and other button fields stay as they were.
                with(state) {
                    return Pair(
                        copy(
                            tradeInstrumentButtons = tradeInstrumentButtons.copy(
                                isEnabledTradeBuyButton = action.isEnabledTradeBuyButton,
                                needShowTradeBuyButtonLoader = action.needShowLoaderOfOpenBuyPosition,
                                isEnabledTradeSellButton = action.isEnabledTradeSellButton,
                                needShowTradeSellButtonLoader = action.needShowLoaderOfOpenSellPosition,
                            )
                        ),
                        null
                    )
                }
            }
            is TradeDetailAction.OnChartTabSelected -> {
                // Tapping the chart tab while it is already selected skips this return and ends in
                // two nulls. Otherwise both tab flags are set together, so exactly one of the two
                // tabs is marked selected.
                if (!state.isSelectedChartTab) {
                    return Pair(
                        state.copy(
                            isSelectedChartTab = true,
                            isSelectedSpecificationTab = false
                        ),
                        null
                    )
                }
            }
            is TradeDetailAction.OnSpecificationTabSelected -> {
                // Mirror of the chart tab branch: a repeated tap gives two nulls, and a switch
                // sets both flags the other way round.
                if (!state.isSelectedSpecificationTab) {
                    return Pair(
                        state.copy(
                            isSelectedChartTab = false,
                            isSelectedSpecificationTab = true
                        ),
                        null
                    )
                }
            }
            is TradeDetailAction.OnOpenTabClicked -> {
                val type = PositionsType.OPEN_POSITIONS
                // Tapping the tab that is already shown produces no news. The field is updated
                // before the news is built, so a second tap in a row is ignored.
                if (currentTypeOfPositionsList != type) {
                    currentTypeOfPositionsList = type
                    // The state slot is null because the list choice lives in the field, not in
                    // TradeDetailState. The view is asked to redraw its cached list and stub for
                    // the newly chosen type.
                    return Pair(
                        null,
                        TradeDetailNews.RenderCachedPositionsListAndStub(type)
                    )
                }
            }
            is TradeDetailAction.OnPendingTabClicked -> {
                // Same guard as the open tab branch, applied to pending orders. For example, after
                // OnScreenOpened a tap here switches the field and emits news, and a second tap
                // does nothing.
                val type = PositionsType.PENDING_ORDERS
                if (currentTypeOfPositionsList != type) {
                    currentTypeOfPositionsList = type
                    return Pair(
                        null,
                        TradeDetailNews.RenderCachedPositionsListAndStub(type)
                    )
                }
            }
            is TradeDetailAction.ShowPositionOpeningDialog -> {
                // The dialog type is passed straight to the view; the state is untouched.
                return Pair(
                    null,
                    TradeDetailNews.ShowPositionOpeningDialog(action.positionOpeningDialogType)
                )
            }
            is TradeDetailAction.ShowSentimentsAlertDialog -> {
                // The three dialog texts come prepared in the action and are forwarded in the same
                // order.
                return Pair(
                    null,
                    TradeDetailNews.ShowSentimentsAlertDialog(
                        action.sentimentsDialogTitle,
                        action.sentimentsDialogSubtitle,
                        action.sentimentsDialogButtonLabel,
                    )
                )
            }
            is TradeDetailAction.OpenMtApp -> {
                // Login and server from the action are passed to the view as OpenMt4App news.
                return Pair(
                    null,
                    TradeDetailNews.OpenMt4App(action.login, action.server)
                )
            }
            is TradeDetailAction.OpenMtTerminal -> {
                // Url and title are wrapped in TerminalArgument for the generated direction. The
                // reducer only builds the direction; the view carries out the navigation when it
                // handles OpenScreen.
                val direction =
                    TradeDetailFragmentDirections.tradeDetailToTerminal(
                        TerminalArgument(action.url, action.title)
                    )
                return Pair(
                    null,
                    TradeDetailNews.OpenScreen(direction)
                )
            }
            is TradeDetailAction.OpenTradeFailed -> {
                // A null message falls back to the text stored under the generic error label key.
                // Any non-null message from the action is shown as it is.
                val errorMessage =
                    action.message ?: labelHelper.getLabel("mobile.error.default")
                return Pair(null, TradeDetailNews.ShowError(errorMessage))
            }
            is TradeDetailAction.OpenTradeScreen -> {
                // Navigates to the main page with the fixed argument "1" in
                // MainPageArgumentsModel.
                val direction =
                    TradeDetailFragmentDirections.tradeDetailToMainPage(
                        MainPageArgumentsModel("1")
                    )
                return Pair(
                    null,
                    TradeDetailNews.OpenScreen(direction)
                )
            }
            is TradeDetailAction.UpdateAccountData -> {
                // Only the account card model changes; the buttons and instrument data set earlier
                // stay.
                return Pair(
                    state.copy(
                        accountCardUiModel = action.accountCardUiModel,
                    ),
                    null
                )
            }
            is TradeDetailAction.UpdateTradeData -> {
                // The combined open positions data is stored as given, with no news.
                return Pair(
                    state.copy(combinedOpenPositionsData = action.combinedOpenPositions),
                    null
                )
            }
            is TradeDetailAction.ShowAccountInfoDialog -> {
                // Account and type go to the view unchanged for the info dialog.
                return Pair(
                    null,
                    TradeDetailNews.ShowInfoDialog(action.account, action.type)
                )
            }
            is TradeDetailAction.OpenVerificationStubScreen -> {
                // The stub argument is built positionally: stub type, a null second value, account
                // id and remote scenario.
                val direction =
                    TradeDetailFragmentDirections.tradeDetailToVerificationStubScreen(
                        VerificationStubScreenArgument(
                            action.verificationStubScreenType,
                            null,
                            action.accountId,
                            action.spaRemoteScenario
                        )
                    )
                return Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.ShowAccountTransferDialog -> {
                return Pair(null, TradeDetailNews.ShowTransferDialog)
            }
            is TradeDetailAction.OpenInternalTransferScreen -> {
                // The five SPA branches below follow one pattern. Each picks an endpoint type,
                // looks up the page title by that type's title label key, wraps both in
                // SpaArgument and emits OpenScreen.
                val type = SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT
                val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
                // The account id goes into SpaParams so the page opens for the account named in
                // the action.
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = type,
                        params = SpaParams(accountId = action.accountId)
                    )
                )
                return Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenExternalTransferScreen -> {
                val type = SpaEndpointType.SPA_EXTERNAL_TRANSFER
                val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
                // Unlike the other SPA branches, external transfer passes no params, so the
                // default value of params in SpaArgument is used.
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(defaultTitle = title, endpoint = type)
                )
                return Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenChangeBalanceScreen -> {
                val type = SpaEndpointType.SPA_CHANGE_BALANCE
                val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
                // Same construction as the internal transfer branch, with the change balance
                // endpoint and the action's account id.
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = type,
                        params = SpaParams(accountId = action.accountId)
                    )
                )
                return Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenDepositScreen -> {
                val type = SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT
                val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
                // Same construction, with the deposit endpoint bound to the action's account id.
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = type,
                        params = SpaParams(accountId = action.accountId)
                    )
                )
                return Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.OpenWithdrawScreen -> {
                val type = SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT
                val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
                // Same construction, with the withdrawal endpoint; only the account id is set in
                // SpaParams.
                val direction = TradeDetailFragmentDirections.tradeDetailToSpa(
                    SpaArgument(
                        defaultTitle = title,
                        endpoint = type,
                        params = SpaParams(
                            accountId = action.accountId,
                        )
                    )
                )
                return Pair(null, TradeDetailNews.OpenScreen(direction))
            }
            is TradeDetailAction.SendMessageToWebViewAndUpdateInstrumentButtons -> {
                // The buttons model is always replaced, whether or not a message is sent.
                val newState = state.copy(
                    tradeInstrumentButtons = action.tradeInstrumentButtonsUiModel
                )
                // When needSendMessageToWebView is false, the news slot is null and the pair
                // carries only the new state.
                val news = if (action.needSendMessageToWebView) {
                    TradeDetailNews.SendWebViewMessage(action.webViewMessage)
                } else {
                    null
                }
                return Pair(newState, news)
            }
            is TradeDetailAction.SendMessagesToWebView -> {
                // All messages travel in one news event, leaving the state untouched.
                return Pair(null, TradeDetailNews.SendWebViewMessages(action.webViewMessages))
            }
            is TradeDetailAction.ShowTransactionsSpannableInfoMessage -> {
                // icon is passed by name and the message by position, which Kotlin accepts because
                // the named argument stands in its own position.
                return Pair(
                    null,
                    TradeDetailNews.ShowSpannableInfo(
                        icon = action.icon,
                        action.infoMessage
                    )
                )
            }
            is TradeDetailAction.ErrorNetworkConnection -> {
                // Uses a fixed network error icon and label; nothing is read from the action.
                return Pair(
                    null,
                    TradeDetailNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = labelHelper.getLabel("mobile.error.network"),
                    )
                )
            }
            is TradeDetailAction.ShowDialogNonMarketTime -> {
                // Both the dialog title and the button text are looked up from labels at this
                // point.
                return Pair(
                    null,
                    TradeDetailNews.ShowNonMarketTimeDialog(
                        title = labelHelper.getLabel("mobile.account.non_market_time_title"),
                        button = labelHelper.getLabel("mobile.account.non_market_time_button")
                    )
                )
            }
            is TradeDetailAction.UpdateSpecificationData -> {
                // Specification data goes to the view as news and is not kept in the screen state.
                return Pair(
                    null,
                    TradeDetailNews.UpdateSpecificationData(action.model)
                )
            }
            is TradeDetailAction.OpenTradingSessionsBottomSheet -> {
                // The trading sessions model is forwarded unchanged to open the bottom sheet.
                return Pair(
                    null,
                    TradeDetailNews.OpenTradingSessionsBottomSheet(action.model)
                )
            }
            is TradeDetailAction.ShowSymbolPositionsDialog -> {
                // The dialog height percentage is passed through as it is; no bounds are checked
                // here.
                return Pair(
                    null,
                    TradeDetailNews.ShowSymbolPositionsDialog(
                        action.heightPercentOfDialog
                    )
                )
            }
            is TradeDetailAction.UpdatePositionsListAndStubBlock -> {
                // The field takes the list type from the action, so it can differ from the last
                // tab tap. The same value is sent back in the news below, so the view and the next
                // tab check agree.
                currentTypeOfPositionsList = action.currentTypeOfPositionsList

                // Each field of the list model is copied one to one from the action. Only the list
                // of current positions goes through CollectionUtils.toList.
                val positionsListUiModel = PositionsListUiModel(
                    totalProfitLabel = action.totalProfitLabel,
                    totalProfitValue = action.totalProfitValue,
                    totalProfitColorId = action.totalProfitColorId,
                    isTotalProfitVisible = action.isTotalProfitVisible,
                    needShowDividerOfPositionsList = action.needShowDividerOfPositionsList,
                    listOfCurrentPositions = CollectionUtils.toList(action.listOfCurrentPositions),
                    isAllPagesOpenPositionVisible = action.isAllPagesOpenPositionVisible,
                    isAllPagesPendingPositionVisible = action.isAllPagesPendingPositionVisible,
                    isAllPagesClosedPositionLoaded = action.isAllPagesClosedPositionLoaded
                )

                // The state slot stays null: the positions list reaches the view only through
                // news, not through TradeDetailState.
                return Pair(
                    null,
                    TradeDetailNews.UpdatePositionsListAndStub(
                        positionsListUiModel,
                        action.positionsStub,
                        currentTypeOfPositionsList
                    )
                )
            }
            is TradeDetailAction.UpdatePositionsTabs -> {
                // Tab parameters and both selection flags are forwarded together, so the view can
                // redraw both tabs in one step.
                return Pair(
                    null,
                    TradeDetailNews.UpdatePositionsTabs(
                        action.marketTabParams,
                        action.isSelectedMarketPositionsTab,
                        action.pendingTabParams,
                        action.isSelectedPendingOrderTab
                    )
                )
            }
            is TradeDetailAction.ShowCloseSymbolPositionsDialog -> return Pair(
                null,
                TradeDetailNews.ShowCloseSymbolPositionsDialog(
                    action.symbolPositionsDialogData
                )
            )
            is TradeDetailAction.ShowOpenPositionDialog -> return Pair(
                null,
                TradeDetailNews.ShowOpenPositionDialog(
                    action.openPositionDialogData
                )
            )
            is TradeDetailAction.ShowPendingOrderDialog -> return Pair(
                null,
                TradeDetailNews.ShowPendingOrderDialog(
                    action.pendingOrderDialogData
                )
            )
            is TradeDetailAction.ShowCloseOpenPositionDialog -> return Pair(
                null,
                TradeDetailNews.ShowCloseOpenPositionDialog(
                    action.closeOpenPositionDialogData
                )
            )
            is TradeDetailAction.ShowDeletePendingOrderDialog -> return Pair(
                null,
                TradeDetailNews.ShowDeletePendingOrderDialog(
                    action.deletePendingOrderDialogData
                )
            )
            is TradeDetailAction.ShowFullScreenMode -> {
                // Full screen mode is both stored in the state and sent as news, so the state flag
                // and the view's own switch change in the same reduce call.
                return Pair(
                    state.copy(
                        isInFullScreenMode = true
                    ),
                    TradeDetailNews.ShowFullScreenMode
                )
            }
            is TradeDetailAction.HideFullScreenMode -> {
                // Mirror of entering full screen: the flag is cleared and HideFullScreenMode news
                // is sent together.
                return Pair(
                    state.copy(
                        isInFullScreenMode = false
                    ),
                    TradeDetailNews.HideFullScreenMode
                )
            }
            else -> {}
        }
        // Nothing changed: no new state and no news
        return Pair(null, null)
    }
}
