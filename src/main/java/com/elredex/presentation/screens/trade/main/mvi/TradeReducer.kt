/*
 * Turns each TradeAction into a pair of an optional new TradeState and an optional one-off
 * TradeNews for the trade screen. Besides the state passed in, it keeps three mutable fields: the
 * selected account, the last instrument pages and the stub button type. Later actions read these
 * fields to decide whether to ask for an instrument reload. Account data and instrument updates
 * set the fields, while screen resume, account switch and stub clicks read or clear them.
 * Navigation actions only become news that carries a route or a symbol.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubButtonType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Takes only the label helper, which supplies the network error message text.
 */
class TradeReducer(
    private val labelHelper: LabelHelper
) : Reducer<TradeState, TradeAction, TradeNews> {

    /**
     * Set by trade-flow, categories and instruments updates; a stub click asks for a reload only
     * while this is RELOAD.
     */
    var currentStubButtonType = TradeInstrumentsStubButtonType.NOTHING
    /**
     * Stays null until an action carries an account, and is reset to null on account switch; while
     * it is null, opening the screen shows the account loading state.
     */
    var currentAccount: Account? = null
    /**
     * Holds the instrument pages from the last trade-flow or instruments update; it starts empty,
     * so a resume before any update requests loading.
     */
    var currentInstruments = listOf<List<TradeInstrumentUiModel>>()

    /**
     * Branches that return nothing of their own fall through to the final pair of nulls, so a null
     * slot means this action yields no new state or no news.
     */
    override suspend fun reduce(state: TradeState, action: TradeAction): Pair<TradeState?, TradeNews?> {
        when (action) {
            is TradeAction.OnScreenOpened -> {
                // Only an open before any account is known switches on the loading flag; later
                // opens return no state change.
                return if (currentAccount == null) {
                    Pair(state.copy(isLoadingAccountData = true), null)
                } else {
                    Pair(null, null)
                }
            }

            is TradeAction.OnScreenResumed -> {
                // A resume skips reloading when more than one instrument page is held, the account
                // is a wallet, or its platform is "mt4". A null account fails both account checks.
                // Example: one page and platform "mt5" gives news with loading true.
                return if (currentInstruments.size > 1 || currentAccount?.isWallet == true || currentAccount?.platform == "mt4") {
                    Pair(null, null)
                } else {
                    Pair(null, TradeNews.UpdateInstrumentLoadingState(true))
                }
            }

            is TradeAction.UpdateAccountData -> {
                // A null account in the model keeps the previous one; the branch then falls
                // through without state or news.
                action.model.account?.let {
                    currentAccount = it
                }
            }

            is TradeAction.OnNewAccountSelected -> {
                // Clearing the account makes the next screen open show the loading flag again and
                // lets the next resume request loading.
                currentAccount = null
                return Pair(null, TradeNews.UpdateInstrumentLoadingState(true))
            }

            is TradeAction.OnTradeInstrumentsStubButtonClicked -> {
                // Other stub button types fall through to the pair of nulls.
                if (currentStubButtonType == TradeInstrumentsStubButtonType.RELOAD) {
                    return Pair(null, TradeNews.UpdateInstrumentLoadingState(true))
                }
            }

            is TradeAction.UpdateAccountCardUiData -> {
                // Account card data always ends the account loading state. Instrument loading is
                // switched off only when the card needs no info shown and its platform is "mt5".
                // For example, needShowInfo true or platform "mt4" gives no news.
                return Pair(
                    state.copy(
                        accountCardUiModel = action.accountCardUiModel,
                        isLoadingAccountData = false
                    ),
                    if (!action.accountCardUiModel.needShowInfo && action.accountCardUiModel.accountPlatform == "mt5") {
                        TradeNews.UpdateInstrumentLoadingState(false)
                    } else null
                )
            }

            is TradeAction.UpdateTradeFlow -> {
                // Stored so that later resumes and stub clicks see the latest stub type and
                // instrument pages.
                currentStubButtonType = action.tradeInstrumentsStubUiModel.stubButtonType
                currentInstruments = action.tradeInstruments

                // With network available the icon is null and the message is empty; otherwise the
                // error drawable and the "mobile.error.network" label are filled in.
                return Pair(
                    null,
                    TradeNews.UpdateTradeFlow(
                        instrumentCategories = action.instrumentCategories,
                        tradeInstruments = action.tradeInstruments,
                        currentSelectedCategoriesPage = action.currentSelectedCategoriesPage,
                        tradeInstrumentsStubUiModel = action.tradeInstrumentsStubUiModel,
                        networkErrorInfoIcon = if (!action.isNetworkAvailable) R.drawable.ic_network_error else null,
                        networkErrorInfoMessage = if (!action.isNetworkAvailable) labelHelper.getLabel("mobile.error.network") else ""
                    )
                )
            }

            is TradeAction.UpdateHmrByLocal -> {
                return Pair(null, TradeNews.UpdateHmrStatusUi(action.tradeInstruments))
            }

            is TradeAction.UpdateCategoriesState -> {
                // A categories update refreshes only the stub type; the stored instrument pages
                // stay as they were.
                currentStubButtonType = action.tradeInstrumentsStubUiModel.stubButtonType

                return Pair(
                    null,
                    TradeNews.UpdateCategoriesState(
                        instrumentCategories = action.instrumentCategories,
                        currentSelectedCategoriesPage = action.currentSelectedCategoriesPage,
                        tradeInstrumentsStubUiModel = action.tradeInstrumentsStubUiModel
                    )
                )
            }

            is TradeAction.UpdateInstrumentsState -> {
                currentStubButtonType = action.tradeInstrumentsStubUiModel.stubButtonType
                currentInstruments = action.tradeInstruments

                return Pair(
                    null,
                    TradeNews.UpdateInstrumentsState(
                        tradeInstruments = action.tradeInstruments,
                        currentSelectedCategoriesPage = action.currentSelectedCategoriesPage,
                        tradeInstrumentsStubUiModel = action.tradeInstrumentsStubUiModel
                    )
                )
            }

            is TradeAction.OpenTradeDetailScreen -> {
                // This and the navigation branches below change no state; each wraps a symbol or a
                // generated MainPageFragmentDirections route into news.
                return Pair(null, TradeNews.OpenTradeDetailScreen(action.symbol))
            }

            is TradeAction.OpenChooseNewAccountType -> {
                return Pair(null, TradeNews.OpenDefaultNavigationScreen(navDirections = MainPageFragmentDirections.mainPageToChooseAccountType(action.accountType)))
            }

            is TradeAction.OpenVerificationStubScreen -> {
                // The verification argument carries the stub type, null in its second slot, and
                // the account id.
                return Pair(
                    null,
                    TradeNews.OpenDefaultNavigationScreen(
                        navDirections = MainPageFragmentDirections.mainPageToVerificationStubScreen(
                            VerificationStubScreenArgument(
                                action.verificationStubScreenType,
                                null,
                                action.accountId
                            )
                        )
                    )
                )
            }

            is TradeAction.OpenTradeSearchScreen -> {
                return Pair(null, TradeNews.OpenDefaultNavigationScreen(navDirections = MainPageFragmentDirections.mainPageToTradeSearch(action.tradeInstruments)))
            }

            is TradeAction.OpenTradeTerminal -> {
                return Pair(null, TradeNews.OpenTradeTerminal)
            }

            else -> {}
        }

        // Reached by UpdateAccountData, by stub clicks that are not RELOAD, and by any action not
        // matched above.
        return Pair(null, null)
    }
}
