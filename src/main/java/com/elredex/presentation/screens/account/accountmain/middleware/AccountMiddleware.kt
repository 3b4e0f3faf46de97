/*
 * Turns account-screen actions into follow-up actions, built around one in-memory copy of the
 * active account and the signed-in user. Opening the screen loads the user and then the cached
 * account. Later, socket updates patch that copy and emit its new state, refresh actions ask the
 * account use case to refresh, and stub buttons route to verification, account creation, or a
 * trading terminal. The four public fields keep state across calls to effect. Until an account is
 * stored, order updates that name an account are dropped and terminal URLs are built with empty
 * server and account values.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import android.content.Context
import tradeurl.GetMt5TradeUrlUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.domain.model.socket.getPnL
import com.elredex.domain.model.socket.handleSocketError
import com.elredex.domain.model.socket.handleSocketInfo
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import app.domain.usecase.UserAccessor
import app.preferences.DefaultPreference
import app.account.AccountDataUseCase
import app.account.SignInEmailUseCase
import app.domain.grace.isGracePeriodWithoutVerification
import app.domain.grace.buildTradeUrl
import app.domain.grace.AppUtils
import labels.LabelHelper
import io.sentry.Sentry
import remoteconfig.RemoteConfig
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import errors.ConfigNotFoundException
import locale.LocaleHelper
import analytics.SendAnalyticsEvent
class AccountMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getActiveAccountUseCase: SignInEmailUseCase,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val localeHelper: LocaleHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getUserDataUseCase: UserAccessor,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val defaultPreference: DefaultPreference
) : Middleware<AccountAction>() {

    /**
     * Set from UpdateAccountData and from a successful cached load, and patched by socket updates.
     * It supplies the server, number and id for terminal URLs and the verification stub.
     */
    var currentAccount: Account? = null
    /**
     * Written only when getUser succeeds, so a failed load keeps whatever value was there before.
     * The grace-period check reads it.
     */
    var userData: UserModel? = null
    /**
     * True from the moment an open-position or pending-order dialog is shown until it is
     * dismissed. While true, socket error and info messages are dropped instead of shown.
     */
    var isPositionsDialogShown: Boolean = false
    /**
     * Stays true until OnScreenOpened supplies the screen's setting. It is passed through to the
     * MT5 URL builder.
     */
    var isLightModeEnabled: Boolean = true

    /**
     * A null result means no follow-up action. Branches that only change state fall through to the
     * final return null.
     */
    override suspend fun effect(action: AccountAction): AccountAction? {
        when (action) {
            is AccountAction.OnScreenOpened -> {
                isLightModeEnabled = action.isEnabledLightMode
                // This call suspends until the user load ends, so userData is settled before the
                // cached account is fetched.
                getUserData()
                return downloadCachedAccount()
            }

            is AccountAction.ReloadAccountData -> {
                // The refreshed account is not returned here. On success this branch yields null,
                // and only a missing connection produces an action.
                return if (AppUtils.isNetworkConnected(context = context)) {
                    getActiveAccountUseCase.refreshActiveAccount()
                    null
                } else {
                    AccountAction.ErrorNetworkConnection
                }
            }

            is AccountAction.OnSwipeRefreshUsed -> {
                return if (AppUtils.isNetworkConnected(context = context)) {
                    getActiveAccountUseCase.refreshActiveAccount()
                    null
                } else {
                    AccountAction.ErrorNetworkConnection
                }
            }

            is AccountAction.ReceiveErrorFromSocketObserver -> {
                return if (isPositionsDialogShown) {
                    null
                } else {
                    AccountAction.ShowErrorFromSocket(action.socketError.handleSocketError(labelHelper))
                }
            }

            is AccountAction.ReceiveInfoFromSocketObserver -> {
                return if (isPositionsDialogShown) {
                    null
                } else {
                    AccountAction.ShowInfoFromSocket(action.socketInfo.handleSocketInfo(labelHelper))
                }
            }

            is AccountAction.OnDialogDismissed -> {
                isPositionsDialogShown = false
            }

            is AccountAction.ShowOpenPositionDialog -> {
                isPositionsDialogShown = true
            }

            is AccountAction.ShowPendingOrderDialog -> {
                isPositionsDialogShown = true
            }

            is AccountAction.OnPositionsStubButtonClicked -> {
                return getStubButtonAction(action.type)
            }

            is AccountAction.UpdateOrdersFromSocketObserver -> {
                // Updates for other accounts are ignored
                if (currentAccount?.accountNumber != action.socketOrderModel.account) return null
                return updateAccountData(action.socketOrderModel)
            }

            is AccountAction.UpdateUserFromSocketObserver -> updateAccountData(action.socketUserModel)

            is AccountAction.OnAccountCardClicked -> {
                sendAnalyticsEvent.sendEvent(
                    AnalyticsEvent.ClickAccountCard
                )
            }

            is AccountAction.UpdateAccountData -> {
                // The second argument is true when errors is null, lacks "trade_token", or maps it
                // to a blank value. For example, errors = {"trade_token": "expired"} gives false.
                return if (action.model.account != null) {
                    currentAccount = action.model.account
                    AccountAction.GetAccountSuccess(
                        action.model.account,
                        action.model.errors?.get("trade_token").isNullOrBlank()
                    )
                } else {
                    currentAccount = null
                    AccountAction.GetAccountEmpty
                }
            }

            else -> Unit
        }

        return null
    }

    private fun updateAccountData(model: SocketUserModel) {
        // Does nothing if no account is stored. A null leverage becomes null, and a null
        // tradeEnabled counts as false.
        currentAccount?.let {
            currentAccount = it.copy(
                leverage = model.leverage?.toString(),
                isTradeEnabled = model.tradeEnabled == true
            )
        }
    }

    /**
     * Balance and equity keep their old values when the socket sends null. Free margin, margin
     * level and margin are overwritten even with null. For example, balance = null and margin =
     * null keeps the old balance but clears margin. The action is returned even when no account is
     * stored, and it then carries null.
     */
    private fun updateAccountData(model: SocketOrderModel): AccountAction {
        currentAccount?.let {
            currentAccount = currentAccount?.copy(
                balance = model.balance ?: it.balance,
                equity = model.equity ?: it.equity,
                freeMargin = model.freeMargin,
                marginLevel = model.marginLevel,
                margin = model.margin,
                profitAndLoss = model.getPnL()
            )
        }
        return AccountAction.UpdateAccountOrdersFromSocket(currentAccount)
    }

    private suspend fun getStubButtonAction(type: AccountDealsStubButtonType): AccountAction? {
        return when (type) {
            AccountDealsStubButtonType.OPEN_NEW_REAL_ACCOUNT -> showGracePeriodStubOrCreateRealAccount()
            AccountDealsStubButtonType.OPEN_MT5_TERMINAL ->{
                // The TradingView terminal opens only when the saved terminal preference is
                // TRADING_VIEW and the remote flag is on. Every other case builds an MT5 web URL.
                if (defaultPreference.getTradingTerminal() == TradingTerminalType.TRADING_VIEW && RemoteConfig.isOneSymbolChartEnabled()){
                    AccountAction.OpenTradingViewTerminal
                } else {
                    openMt5Terminal()
                }
            }
            AccountDealsStubButtonType.RELOAD -> {
                // The network is checked before reload is requested, and it is checked again when
                // ReloadAccountData itself reaches effect.
                return if (AppUtils.isNetworkConnected(context = context)) {
                    AccountAction.ReloadAccountData
                } else {
                    AccountAction.ErrorNetworkConnection
                }
            }
            else -> {
                // Any other stub button type produces no action.
                null
            }
        }
    }

    private suspend fun openMt5Terminal(): AccountAction {
        return when (val tradeUrl = getMt5TradeUrlUseCase()) {
            is Result.Success -> {
                // A missing server or account number becomes an empty string, and an unknown live
                // flag counts as a demo account.
                val finalTradeUrl = tradeUrl.value.buildTradeUrl(
                    currentAccount?.server ?: "",
                    currentAccount?.accountNumber ?: "",
                    localeHelper.getLocale(),
                    currentAccount?.isLiveAccount == true,
                    isLightModeEnabled
                )
                // A label shown with the terminal. For example, platform "mt5" and account number
                // "12345" give "<server type> MT5 #12345".
                val accountInfo = "${currentAccount?.getCorrectServerType()} ${currentAccount?.platform.orEmpty().uppercase()} #${currentAccount?.accountNumber.orEmpty()}"
                AccountAction.OpenMtTerminal(finalTradeUrl, accountInfo)
            }

            is Result.Failure -> {
                // Only ConfigNotFoundException is mapped to a user-facing label. Any other failure
                // yields OpenTradeFailed with a null message.
                val errorMessage = if (tradeUrl.exception is ConfigNotFoundException) {
                    labelHelper.getLabel("mobile.error.config_not_found")
                } else null
                AccountAction.OpenTradeFailed(errorMessage)
            }
        }
    }

    private fun showGracePeriodStubOrCreateRealAccount(): AccountAction {
        // The verification stub needs a loaded user who is in a grace period without verification.
        // A null userData, or any other user, leads to the choose-account-type screen for a real
        // account.
        return userData?.
        takeIf { it.isGracePeriodWithoutVerification() }
            ?.let {
                AccountAction.OpenVerificationStubScreen(
                    VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB,
                    currentAccount?.id.orEmpty()
                )
            }
            ?: AccountAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)
    }

    private suspend fun getUserData() {
        // A failure is ignored, so userData keeps its earlier value.
        when (val userData = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                this.userData = userData.value
            }

            is Result.Failure -> {

            }
        }
    }

    /**
     * A failure result and a thrown exception other than cancellation both yield null, so the
     * screen keeps its current state. Those exceptions are logged and sent to Sentry.
     */
    private suspend fun downloadCachedAccount(): AccountAction? {
        return try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> {
                    // Uses the same trade-token rule as the UpdateAccountData branch.
                    currentAccount = result.value
                    AccountAction.GetAccountSuccess(
                        result.value,
                        result.errors?.get("trade_token").isNullOrBlank()
                    )
                }

                is Result.Failure -> {
                    null
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the coroutine still stops, instead of being logged
            // and reported as an error.
            if (e is CancellationException) throw e
            Timber.e(e)
            Sentry.captureException(e)
            null
        }
    }
}
