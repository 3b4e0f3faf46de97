/*
 * Turns each news details action into a pair of an optional new state and an optional one-time
 * event. State changes touch only the buy and sell readiness flags, the account card, the news
 * content and the trade button model. Most other actions become navigation events, built from the
 * fragment's generated directions, or dialogs and messages whose text comes from the label helper.
 * The one value kept outside the state object is the symbol recorded when a position opening is
 * confirmed.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.NewsDetailsFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
/**
 * The label helper turns label keys into display text for button captions, screen titles and error
 * messages used by the branches below.
 */
class NewsDetailsReducer(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelperContract
) :
    Reducer<NewsDetailsState, NewsDetailsAction, NewsDetailsNews> {
    /**
     * Starts empty and is set only by OnPositionOpeningConfirmed. It lives on the reducer instance
     * rather than in the state, so it persists across reduce calls and is not carried by state
     * copies.
     */
    var currentOrderOpeningSymbol = ""

    // Returns the new state (null when unchanged) together with a one-time news event (null when none).
    override suspend fun reduce(
        state: NewsDetailsState,
        action: NewsDetailsAction
    ): Pair<NewsDetailsState?, NewsDetailsNews?> {
        // Stays null unless a state branch assigns it. Every branch that assigns it yields a null
        // event, and no event branch assigns it, so each result has at most one non-null half.
        var newState: NewsDetailsState? = null
        val news: NewsDetailsNews? = when (action) {
            is NewsDetailsAction.OnScreenOpened -> {
                // Marks both sides ready and fills the three trade button captions from labels,
                // keeping every other field of the current button model.
                newState = state.copy(isBuyReady = true, isSellReady = true, tradeInstrumentButtons = state.tradeInstrumentButtons.copy(tradeOtherButtonLabel = labelHelper.getLabel("mobile.trade_details.button_trade"), tradeSellButtonLabel = labelHelper.getLabel("mobile.trade_details.button_sell_label"), tradeBuyButtonLabel = labelHelper.getLabel("mobile.trade_details.button_buy_label")))
                null
            }
            is NewsDetailsAction.UpdateAccountModel -> {
                // A new account card clears both readiness flags. Within this reducer they are set
                // back to true only by OnScreenOpened.
                newState = state.copy(isBuyReady = false,
                    isSellReady = false, accountCardUiModel = action.accountCardUiModel)
                null
            }
            is NewsDetailsAction.ShowAccountInfoDialog -> NewsDetailsNews.ShowInfoDialog(
                account = action.account,
                type = action.type
            )
            is NewsDetailsAction.ShowAccountTransferDialog -> NewsDetailsNews.ShowTransferDialog
            is NewsDetailsAction.OpenExternalTransferScreen -> {
                // External transfer needs no account, so its SpaArgument carries no params. Only
                // the endpoint and the title looked up by that endpoint's title label key are
                // passed.
                val spaEndpointType = SpaEndpointType.SPA_EXTERNAL_TRANSFER
                val screenTitle = labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey())

                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailsToSpa(
                        spaArguments = SpaArgument(
                            defaultTitle = screenTitle,
                            endpoint = spaEndpointType
                        )
                    )
                )
            }
            is NewsDetailsAction.ErrorNetworkConnection -> NewsDetailsNews.ShowInfo(
                icon = R.drawable.ic_network_error,
                infoMessage = labelHelper.getLabel("mobile.error.network")
            )
            is NewsDetailsAction.OpenVerificationStubScreen -> NewsDetailsNews.OpenScreen(
                NewsDetailsFragmentDirections.newsDetailToVerificationStubScreen(
                    VerificationStubScreenArgument(
                        verificationStubScreenType = action.verificationStubScreenType,
                        createAccountMainArgument = null,
                        accountId = action.accountId, spaRemoteScenario = action.spaRemoteScenario
                    )
                )
            )
            is NewsDetailsAction.OpenMtApp -> {
                NewsDetailsNews.OpenMt4App(
                    login = action.login,
                    server = action.server
                )
            }
            is NewsDetailsAction.OpenMtTerminal -> {
                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailToTerminal(TerminalArgument(url = action.url, title = action.title))
                )
            }
            is NewsDetailsAction.OpenTradeFailed -> {
                // Only a null message falls back to the default error label. Elvis does not treat
                // an empty string as missing, so an empty message is shown as it is.
                val errorMessage = action.message ?: labelHelper.getLabel("mobile.error.default")
                NewsDetailsNews.ShowError(errorMessage = errorMessage)
            }
            is NewsDetailsAction.OpenInternalTransferScreen -> {
                // Internal transfer, change balance, deposit and withdrawal all follow the same
                // pattern: pick the endpoint, look up its title label, and pass SpaParams holding
                // only the action's account id.
                val spaEndpointType = SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT
                val screenTitle = labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey())
                val newsDetailsSpaParams = SpaParams(accountId = action.accountId)
                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailsToSpa(
                        spaArguments = SpaArgument(
                            defaultTitle = screenTitle,
                            endpoint = spaEndpointType,
                            params = newsDetailsSpaParams
                        )
                    )
                )
            }


            is NewsDetailsAction.OpenChangeBalanceScreen -> {
                val spaEndpointType = SpaEndpointType.SPA_CHANGE_BALANCE
                val screenTitle = labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey())
                val newsDetailsSpaParams = SpaParams(accountId = action.accountId)
                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailsToSpa(
                        spaArguments = SpaArgument(
                            defaultTitle = screenTitle,
                            endpoint = spaEndpointType,
                            params = newsDetailsSpaParams
                        )
                    )
                )
            }

            is NewsDetailsAction.OpenDepositScreen -> {
                val endpoint = SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT
                val screenTitle = labelHelper.getLabel(endpoint.getSpaTitleLabelKey())
                val newsDetailsSpaParams = SpaParams(accountId = action.accountId)

                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailsToSpa(
                        spaArguments = SpaArgument(
                            defaultTitle = screenTitle,
                            endpoint = endpoint,
                            params = newsDetailsSpaParams
                        )
                    )
                )
            }

            is NewsDetailsAction.OpenWithdrawScreen -> {
                val endpoint = SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT
                val screenTitle = labelHelper.getLabel(endpoint.getSpaTitleLabelKey())
                val newsDetailsSpaParams = SpaParams(accountId = action.accountId)

                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailsToSpa(
                        spaArguments = SpaArgument(
                            defaultTitle = screenTitle,
                            endpoint = endpoint,
                            params = newsDetailsSpaParams
                        )
                    )
                )
            }

            is NewsDetailsAction.UpdateNewsDetailsUi -> {
                // Replaces the whole button model with the action's model. Captions set on screen
                // open survive only if that model carries them.
                newState = state.copy(
                    tradeInstrumentButtons = action.tradeInstrumentButtonsUiModel,
                    newsDetailsUIModel = action.newsDetailsUIModel
                )
                null
            }

            is NewsDetailsAction.OpenTradeScreen -> {
                // Always navigates to the main page with item id "1", whatever the action holds.
                NewsDetailsNews.OpenScreen(
                    NewsDetailsFragmentDirections.newsDetailToMainPage(MainPageArgumentsModel(mainPageItemID = "1"))
                )
            }

            is NewsDetailsAction.OpenExternalBrowser -> {
                NewsDetailsNews.OpenExternalBrowser(uri = action.uri)
            }

            is NewsDetailsAction.UpdateTradeButtons -> {
                // Swaps in the given button model wholesale, unlike UpdateTradeButtonsLoaderState,
                // which edits only four fields.
                newState = state.copy(tradeInstrumentButtons = action.tradeInstrumentButtonsUiModel)
                null
            }

            is NewsDetailsAction.UpdateTradeButtonsLoaderState -> {
                // Only the two enable flags and the two loader flags change, and labels stay as
                // they are. The action's needShowLoaderOfOpenBuyPosition maps to
                // needShowTradeBuyButtonLoader, and the sell flag maps the same way.
                newState = state.copy(
                    tradeInstrumentButtons = state.tradeInstrumentButtons.copy(
                        isEnabledTradeBuyButton = action.isEnabledTradeBuyButton,
                        needShowTradeBuyButtonLoader = action.needShowLoaderOfOpenBuyPosition,
                        isEnabledTradeSellButton = action.isEnabledTradeSellButton,
                        needShowTradeSellButtonLoader = action.needShowLoaderOfOpenSellPosition
                    )
                )
                null
            }


            is NewsDetailsAction.ShowPositionOpeningDialog -> {
                NewsDetailsNews.ShowPositionOpeningDialog(
                    positionOpeningDialogType = action.positionOpeningDialogType
                )
            }

            is NewsDetailsAction.ShowTransactionsSpannableInfoMessage -> {
                // The message is passed positionally as the second argument, after the named icon.
                NewsDetailsNews.ShowSpannableInfo(icon = action.icon, action.infoMessage)
            }

            is NewsDetailsAction.OnPositionOpeningConfirmed -> {
                // Records the symbol without touching state or emitting an event, so this call
                // returns a pair of two nulls.
                currentOrderOpeningSymbol = action.instrumentSymbol
                null
            }

            is NewsDetailsAction.ShowSentimentsAlertDialog -> {
                NewsDetailsNews.ShowSentimentsAlertDialog(
                    sentimentsDialogTitle = action.sentimentsDialogTitle,
                    sentimentsDialogSubtitle = action.sentimentsDialogSubtitle,
                    sentimentsDialogButtonLabel = action.sentimentsDialogButtonLabel
                )
            }
            else -> {
                // Any action not matched above leaves state unchanged and emits nothing.
                null
            }
        }
        // The caller gets the pair and applies whichever halves are non-null. A null state means
        // keep the current one.
        return Pair(newState, news)
    }

}
