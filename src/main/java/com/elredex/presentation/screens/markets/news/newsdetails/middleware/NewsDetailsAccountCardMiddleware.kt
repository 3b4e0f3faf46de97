/*
 * Acts as the middleware for the news details screen. It keeps one cached trading account and
 * turns screen actions into follow-up actions for the account card and its buttons. OnScreenOpened
 * loads the account, stores the theme flag, may reconnect the account-state subscription and emits
 * a card model. Socket updates patch the balance and equity, then re-emit the card. Clicks from
 * the card or the account info dialog go to the action-buttons helper with the cached account and
 * a click source, and the helper's navigation events are mapped to screen actions; any event left
 * unmapped gives null. Every action handled here reads the cached account, but only OnScreenOpened
 * fetches it, so actions that come first find no account.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.middleware

import android.content.Context
import app.account.AccountDataUseCase
import app.account.TradeTokenUseCase
import app.navigation.ClickSource
import app.navigation.NavigationEvent
import app.domain.grace.AppUtils
import numbers.NumberUtils
import extensions.orFalse
import actionbuttons.ActionButtonsHelper
import actionbuttons.ActionButtonsHelper2
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.accountHasInternalTransfer
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.base.Result
import usecase.SubscribeOnAccountStateUseCase
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import io.sentry.Sentry
import remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * Holds mutable state across calls to effect, so it is meant to serve a single screen instance.
 */
class NewsDetailsAccountCardMiddleware(
    private val context: Context,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val actionButtonsHelper: ActionButtonsHelper2,
    private val subscribeOnAccountStateUseCase: SubscribeOnAccountStateUseCase,
    private val getCurrentTradeToken: TradeTokenUseCase,
) : Middleware<NewsDetailsAction>() {

    /**
     * Set by OnScreenOpened and then replaced by copies on socket updates. It is null before the
     * screen opens or after a failed fetch, and while it is null the card update returns null.
     */
    private var currentAccount: Account? = null
    /**
     * Set by OnScreenOpened so that the next OnScreenStarted skips the token check and
     * subscription, which opening has already done. Every OnScreenStarted clears it.
     */
    private var isScreenCreated: Boolean = false
    /**
     * Comes from OnScreenOpened and is passed to the trade helper. It stays true until the screen
     * opens.
     */
    private var isLightModeEnabled = true

    /**
     * A failure Result and any thrown error both end as null, so effect receives no exception from
     * this fetch. Thrown errors are logged to Timber and reported to Sentry first.
     */
    private suspend fun getAccountData(): Account? {
        return try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> result.value
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            Timber.e(e.cause)
            null
        }
    }

    /**
     * Only OpenChangeBalanceScreen is mapped. Any other event from the helper yields null, so no
     * follow-up action is dispatched.
     */
    private suspend fun onChangeBalanceClicked(clickSource: ClickSource): NewsDetailsAction? {
        return when (val navigationEvent = actionButtonsHelper.processingOnChangeBalanceClick(currentAccount, clickSource)) {
            is NavigationEvent.OpenChangeBalanceScreen -> NewsDetailsAction.OpenChangeBalanceScreen(navigationEvent.accountId)
            else -> null
        }
    }

    /**
     * Maps the helper's event either to the deposit screen or to a verification stub that carries
     * its type, account id and scenario. Every other event gives null.
     */
    private suspend fun onDepositClicked(clickSource: ClickSource): NewsDetailsAction? {
        return when (val navigationEvent = actionButtonsHelper.processingOnDepositClick(currentAccount, clickSource)) {
            is NavigationEvent.OpenDepositScreen -> NewsDetailsAction.OpenDepositScreen(navigationEvent.accountId)
            is NavigationEvent.OpenVerificationStubScreen -> NewsDetailsAction.OpenVerificationStubScreen(
                navigationEvent.verificationStubScreenType,
                navigationEvent.accountId,
                navigationEvent.spaRemoteScenario,
            )

            else -> null
        }
    }

    /**
     * Four helper events are mapped here, and ResetNavigation becomes OpenTradeScreen. The stored
     * theme flag is passed along with the account.
     */
    private suspend fun onTradeClicked(clickSource: ClickSource): NewsDetailsAction? {
        return when (val navigationEvent = actionButtonsHelper.processingOnTradeClick(currentAccount, clickSource, isLightModeEnabled)) {
            is NavigationEvent.OpenMt5Terminal -> NewsDetailsAction.OpenMtTerminal(navigationEvent.url, navigationEvent.title)
            is NavigationEvent.GetMt5TradeUrlFailed -> NewsDetailsAction.OpenTradeFailed(navigationEvent.message)
            is NavigationEvent.ResetNavigation -> NewsDetailsAction.OpenTradeScreen
            is NavigationEvent.OpenMt4App -> NewsDetailsAction.OpenMtApp(navigationEvent.login, navigationEvent.server)

            else -> null
        }
    }

    /**
     * Chooses by the two availability flags. Both true shows a dialog to pick a transfer type.
     * Internal only goes through the helper's internal path, and external only through its
     * external path. Neither gives null without calling the helper.
     */
    private suspend fun onTransferClicked(clickSource: ClickSource): NewsDetailsAction? {
        // A null account makes both flags false, so the method returns null before reaching the
        // helper.
        val isInternalTransferAvailable = currentAccount?.let { accountHasInternalTransfer(it) }.orFalse()
        val isExternalTransferAvailable = currentAccount?.externalTransferable.orFalse()
        return when (isInternalTransferAvailable) {
            true -> {
                when (isExternalTransferAvailable) {
                    // The user's choice in this dialog comes back as OnAccountTransferItemClicked
                    // and is handled at the end of effect.
                    true -> NewsDetailsAction.ShowAccountTransferDialog
                    else -> {
                        when (val navigationEvent = actionButtonsHelper.processingOnInternalTransferClick(currentAccount, clickSource)) {
                            is NavigationEvent.OpenInternalTransferScreen ->
                                NewsDetailsAction.OpenInternalTransferScreen(navigationEvent.accountId)
                            is NavigationEvent.OpenVerificationStubScreen ->
                                NewsDetailsAction.OpenVerificationStubScreen(
                                    navigationEvent.verificationStubScreenType,
                                    navigationEvent.accountId,
                                    navigationEvent.spaRemoteScenario,
                                )

                            else -> null
                        }
                    }
                }
            }
            false -> {
                when (isExternalTransferAvailable) {
                    true -> {
                        // In this mapping, a CloseScreen event from the external path is what
                        // opens the external transfer screen.
                        when (val navigationEvent = actionButtonsHelper.processingOnExternalTransferClick(currentAccount, clickSource)) {
                            is NavigationEvent.CloseScreen -> NewsDetailsAction.OpenExternalTransferScreen
                            is NavigationEvent.OpenVerificationStubScreen ->
                                NewsDetailsAction.OpenVerificationStubScreen(
                                    navigationEvent.verificationStubScreenType,
                                    navigationEvent.accountId,
                                    navigationEvent.spaRemoteScenario,
                                )

                            else -> null
                        }
                    }
                    false -> null
                }
            }
        }
    }

    private suspend fun onWithdrawClicked(clickSource: ClickSource): NewsDetailsAction? {
        return when (val navigationEvent = actionButtonsHelper.processingOnWithdrawalClick(currentAccount, clickSource)) {
            is NavigationEvent.OpenWithdrawScreen -> NewsDetailsAction.OpenWithdrawScreen(navigationEvent.accountId)
            is NavigationEvent.OpenVerificationStubScreen -> NewsDetailsAction.OpenVerificationStubScreen(
                navigationEvent.verificationStubScreenType,
                navigationEvent.accountId,
                navigationEvent.spaRemoteScenario,
            )

            else -> null
        }
    }

    /**
     * All four checks must pass: network connected, platform exactly "mt5", not a wallet, and the
     * remote config flag. A null account fails the platform check, so nothing reconnects before an
     * account is cached.
     */
    private suspend fun subscribeOnAccountIfNeed() {
        val canSubscribe = AppUtils.isNetworkConnected(context) && currentAccount?.platform == "mt5" &&
            !currentAccount?.isWallet.orFalse() && RemoteConfig.isArmenotechAvailable()

        if (canSubscribe) {
            subscribeOnAccountStateUseCase.reconnectOnAccountState()
        }
    }

    /**
     * Returns null when no account is cached. Otherwise the balance shown is the equity when
     * present, else the balance, formatted in the account's currency. For example, null equity
     * with a balance of 100.0 formats 100.0.
     */
    private fun updateAccountCardUiData(): NewsDetailsAction? {
        return currentAccount?.run {
            NewsDetailsAction.UpdateAccountModel(
                marketsAccountCardUiModel = MarketsAccountCardUiModel(
                    accountTitle = getCorrectServerType(),
                    platformTitle = platform.uppercase(),
                    balance = NumberUtils.formatCurrency(equity ?: balance, getCorrectCurrency()),
                    typeBadgeTitle = getCorrectAccountType(),
                    showAdvancedIcon = !this.isWallet,
                    isReadOnlyAccount = !this.isWallet,
                    serverTypeBackgroundColor = getServerTypeBackgroundColor(),
                    accountTypeTextColor = getServerTypeTextColor(),
                ),
            )
        }
    }

    /**
     * Each handled action either returns one follow-up action or null. Every action not listed
     * below returns null.
     */
    override suspend fun effect(action: NewsDetailsAction): NewsDetailsAction? {
        return when (action) {
            is NewsDetailsAction.OnScreenOpened -> {
                isScreenCreated = true
                // The fetch has to come before the subscription check and the card build, because
                // both read currentAccount.
                currentAccount = getAccountData()
                isLightModeEnabled = action.isLightTheme
                subscribeOnAccountIfNeed()
                updateAccountCardUiData()
            }

            is NewsDetailsAction.OnAccountInfoClicked -> {
                currentAccount?.let { account ->
                    NewsDetailsAction.ShowAccountInfoDialog(account, "news_detail")
                }
            }

            is NewsDetailsAction.OnScreenStarted -> {
                // Trace: opening sets the flag to true, so the first start only resets it to false
                // and returns null. A later start, such as returning to the screen, checks the
                // trade token and reconnects only when the token fetch succeeds.
                if (!isScreenCreated) {
                    when (getCurrentTradeToken.getTradeToken()) {
                        is Result.Success -> subscribeOnAccountIfNeed()
                        else -> isScreenCreated = false
                    }
                } else {
                    isScreenCreated = false
                }
                null
            }

            is NewsDetailsAction.UpdateAccountFromSocketObserver -> {
                // Changes nothing when no account is cached. The socket balance goes through
                // NumberUtils.doubleOrZero, while equity is copied as is. A null equity therefore
                // makes the card fall back to the balance.
                currentAccount = currentAccount?.copy(
                    balance = NumberUtils.doubleOrZero(action.socketOrderModel.balance),
                    equity = action.socketOrderModel.equity,
                )
                updateAccountCardUiData()
            }

            is NewsDetailsAction.OnTradeOtherButtonClicked -> {
                // The card's own trade button uses the news-detail click source. Buttons in the
                // account info dialog use the account-info source instead.
                onTradeClicked(ClickSource.CLICK_FROM_NEWS_DETAIL)
            }

            is NewsDetailsAction.OnAccountInfoButtonClicked -> {
                // Each button in the account info dialog reuses the same handler as the card
                // would, tagged CLICK_FROM_ACCOUNT_INFO so the helper can tell where the click
                // came from.
                when (action.accountInfoType) {
                    AccountInfoType.TRADE -> onTradeClicked(ClickSource.CLICK_FROM_ACCOUNT_INFO)
                    AccountInfoType.TRANSFER -> onTransferClicked(ClickSource.CLICK_FROM_ACCOUNT_INFO)
                    AccountInfoType.CHANGE_BALANCE -> onChangeBalanceClicked(ClickSource.CLICK_FROM_ACCOUNT_INFO)
                    AccountInfoType.DEPOSIT -> onDepositClicked(ClickSource.CLICK_FROM_ACCOUNT_INFO)
                    AccountInfoType.WITHDRAW -> onWithdrawClicked(ClickSource.CLICK_FROM_ACCOUNT_INFO)
                }
            }

            is NewsDetailsAction.OnAccountTransferItemClicked -> {
                // Handles the choice made in the transfer dialog. It calls the same helper methods
                // as onTransferClicked, but with the news-detail source and without checking the
                // availability flags again.
                when (action.accountTransferType) {
                    AccountTransferType.EXTERNAL_TRANSFER -> {
                        when (val navigationEvent = actionButtonsHelper.processingOnExternalTransferClick(currentAccount, ClickSource.CLICK_FROM_NEWS_DETAIL)) {
                            is NavigationEvent.CloseScreen -> NewsDetailsAction.OpenExternalTransferScreen
                            is NavigationEvent.OpenVerificationStubScreen ->
                                NewsDetailsAction.OpenVerificationStubScreen(
                                    navigationEvent.verificationStubScreenType,
                                    navigationEvent.accountId,
                                    navigationEvent.spaRemoteScenario,
                                )

                            else -> null
                        }
                    }

                    AccountTransferType.INTERNAL_TRANSFER -> {
                        when (val navigationEvent = actionButtonsHelper.processingOnInternalTransferClick(currentAccount, ClickSource.CLICK_FROM_NEWS_DETAIL)) {
                            is NavigationEvent.OpenInternalTransferScreen -> {
                                // Takes the id from the cached account rather than from the event,
                                // and uses orEmpty when no account is cached.
                                NewsDetailsAction.OpenInternalTransferScreen(currentAccount?.id.orEmpty())
                            }

                            is NavigationEvent.OpenVerificationStubScreen -> {
                                NewsDetailsAction.OpenVerificationStubScreen(
                                    navigationEvent.verificationStubScreenType,
                                    navigationEvent.accountId,
                                    navigationEvent.spaRemoteScenario,
                                )
                            }

                            else -> null
                        }
                    }
                }
            }

            else -> null
        }
    }

}
