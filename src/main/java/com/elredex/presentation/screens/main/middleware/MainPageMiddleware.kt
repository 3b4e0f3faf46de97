/*
 * Turns each action sent to the main account page into an optional follow-up action: screen
 * lifecycle, network changes, account updates and button clicks. The mutable fields form state
 * that persists across calls. currentAccount feeds every button handler and the socket checks.
 * userData drives the stub and toast choices. isScreenCreated links OnScreenOpened to the
 * OnScreenStarted that follows it. Button clicks go to actionButtonsHelper, and its
 * NavigationEvent is mapped to a screen-opening action, or null when nothing matches.
 * OnScreenStarted must run before the notification polling branch, because that branch needs the
 * scope it creates, and OnScreenStopped cancels that scope.
 */
package com.elredex.presentation.screens.main.middleware

import android.content.Context
import app.account.AccountDataUseCase
import app.account.DepositUseCase
import app.account.SessionUseCase
import app.account.SignInEmailUseCase
import app.account.TradeTokenUseCase
import app.domain.grace.AppUtils
import app.domain.grace.isGracePeriodWithoutVerification
import app.domain.usecase.UserAccessor
import app.instrument.InstrumentHelperContract
import app.navigation.ClickSource
import app.navigation.NavigationEvent
import app.preferences.DefaultPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import actionbuttons.ActionButtonsHelper2
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.accountHasInternalTransfer
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.ui.model.MainPageAccountInfoType
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.SupervisorJob
import rateprompt.RateAppPrompt
import labels.LabelHelper
import notifications.AlertUseCase
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import socket.StopSocketConnectionUseCase
import socket.SubscribeOnInitialRequestUseCase
import socket.UnsubscribeFromEverythingUseCase
import remoteconfig.RemoteConfig
import timber.log.Timber
import delay.DelayUseCase
import analytics.SendAnalyticsEvent
/**
 * All work is done inside effect. The private helpers only read and write the fields below and
 * call the injected use cases, mostly through their repository property. None of them returns an
 * action that effect does not pass on.
 */
class MainPageMiddleware(
    private val context: Context,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val defaultPreference: DefaultPreference,
    private val getCurrentTradeToken: TradeTokenUseCase,
    private val stopSocketConnectionUseCase: StopSocketConnectionUseCase,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val getActiveAccountUseCase: SignInEmailUseCase,
    private val setActiveAccountUseCase: DepositUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val actionButtonsHelper: ActionButtonsHelper2,
    private val unsubscribeFromEverythingUseCase: UnsubscribeFromEverythingUseCase,
    private val subscribeOnInitialRequestUseCase: SubscribeOnInitialRequestUseCase,
    private val labelHelper: LabelHelper,
    private val getContainsUnreadNotificationsUseCase: AlertUseCase,
    private val delayUseCase: DelayUseCase,
    private val getCachedAllAccountsUseCase: SessionUseCase,
    private val instrumentHelper: InstrumentHelperContract
) : Middleware<MainPageAction>() {

    /**
     * Set from the cached account in getAccountData and replaced in UpdateAccountData only when a
     * different non-null account arrives. While it is null, the click handlers pass a null account
     * to the helper, and id-based actions fall back to "".
     */
    var currentAccount: Account? = null
    /**
     * True only between OnScreenOpened and the next OnScreenStarted, which resets it to false. For
     * example, open then start skips the trade-token fetch, while stop then start again finds
     * false and fetches the token before trying the socket.
     */
    var isScreenCreated: Boolean = false
    /**
     * Replaced with a fresh IO scope on every OnScreenStarted and cancelled on OnScreenStopped.
     * The polling branch compares its captured reference to this field by identity to tell whether
     * its loop is still the current one.
     */
    var notificationCoroutineScope: CoroutineScope? = null
    /**
     * Filled only when getUserData succeeds; a failure keeps the previous value. While it is null,
     * the non-tradable and grace-period checks read as false.
     */
    var userData: UserModel? = null
    /**
     * Starts as true and is overwritten by the value carried in OnScreenOpened. It is passed only
     * to the trade-click helper.
     */
    var isLightModeEnabled: Boolean = true

    /**
     * A Failure result and any thrown error both give false, so the bell shows its unselected icon
     * instead of breaking the polling loop. Thrown errors are also logged to Timber and Sentry.
     */
    private suspend fun containsUnreadNotifications(): Boolean = try {
        when (val result = getContainsUnreadNotificationsUseCase.repository.getContainsUnread()) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                false
            }
        }
    } catch (exception: Throwable) {
        Timber.e(exception)
        Sentry.captureException(exception)
        false
    }

    /**
     * Tries the cached active account first. On success it stores that account and returns
     * UpdateMainPageContainer. If the cache fails, or anything throws, it falls back to
     * getActualData, which works from the network.
     */
    private suspend fun getAccountData(): MainPageAction? {
        try {
            when (val result = getActiveCachedAccountUseCase.getActiveCachedAccount()) {
                is Result.Success -> {
                    currentAccount = result.value
                    // isWallet == false excludes both true and null. openSocketConnectionIfNeed
                    // repeats these checks and adds a network check, so offline this branch
                    // returns without subscribing.
                    if (currentAccount?.platform == "mt5" &&
                        currentAccount?.isWallet == false &&
                        RemoteConfig.isSocketTradingAvailable()
                    ) {
                        openSocketConnectionIfNeed()
                        return MainPageAction.UpdateMainPageContainer(
                            scrollToTop = false,
                            changeBottomNavigationClicabilityOnly = false,
                            isAccountDataReceived = true
                        )
                    }

                    // Requests the active account from the repository only when a network is
                    // connected, then returns the same container update as the mt5 branch.
                    if (AppUtils.isNetworkConnected(context)) getActiveAccountUseCase.repository.getActiveAccount()

                    return MainPageAction.UpdateMainPageContainer(
                        scrollToTop = false,
                        changeBottomNavigationClicabilityOnly = false,
                        isAccountDataReceived = true
                    )
                }
                is Result.Failure -> {
                    return getActualData()
                }
            }
        } catch (exception: Throwable) {
            Timber.e(exception)
            Sentry.captureException(exception)
            // The cause is logged on its own as well, so a wrapped error's root shows separately
            // in Timber.
            Timber.e(exception.cause)
            return getActualData()
        }
    }

    /**
     * Offline, it returns GetAccountFailed without making any request. A Success whose value is
     * null means there is no active account, and a stub is shown. A Success with an account
     * returns null, so no action follows. getUserData must run first, because the stub choice
     * reads userData.
     */
    private suspend fun getActualData(): MainPageAction? {
        if (!AppUtils.isNetworkConnected(context)) {
            return MainPageAction.GetAccountFailed
        }
        try {
            return when (val result = getActiveAccountUseCase.repository.getActiveAccount()) {
                is Result.Success -> {
                    if (result.value == null) {
                        // A null userData or a nonTradable flag that is not true leads to the
                        // no-account stub with its create-real and create-demo buttons. Only a
                        // user marked non-tradable gets this stub.
                        if (userData?.nonTradable == true) {
                            val description = labelHelper.getLabel("mobile.cfd_not_allowed_stub.title")
                            val details = labelHelper.getLabel("mobile.cfd_not_allowed_stub.description")
                            val buttonText = labelHelper.getLabel("mobile.cfd_not_allowed_stub.button_title")
                            MainPageAction.ShowNonTradableStub(
                                isEmpty = true,
                                description = description,
                                details = details,
                                buttonText = buttonText,
                                profitable = false
                            )
                        } else {
                            val description = labelHelper.getLabel("mobile.account.no_accounts_title")
                            val details = labelHelper.getLabel("mobile.account.no_accounts_description")
                            val createRealButtonText = labelHelper.getLabel("mobile.account.create_real_acc_button")
                            val createDemoButtonText = labelHelper.getLabel("mobile.account.create_demo_acc_button")
                            MainPageAction.ShowNonAccountStub(
                                isEmpty = true,
                                description = description,
                                details = details,
                                createRealButtonText = createRealButtonText,
                                createDemoButtonText = createDemoButtonText,
                                profitable = false
                            )
                        }
                    } else null
                }
                is Result.Failure -> MainPageAction.GetAccountFailed
            }
        } catch (exception: Exception) {
            // Only Exception is caught here, whereas the other helpers catch Throwable, so an
            // Error propagates to the caller of effect.
            return MainPageAction.GetAccountFailed
        }
    }

    /**
     * A Failure result or a thrown error both give null, and callers treat null as having no
     * cached accounts.
     */
    private suspend fun getCachedAllAccounts(): AccountModel? = try {
        when (val result = getCachedAllAccountsUseCase.repository.getCachedAllAccounts()) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                null
            }
        }
    } catch (exception: Throwable) {
        Timber.e(exception)
        Sentry.captureException(exception)
        null
    }

    /**
     * True only when the cached model has a non-empty liveAccounts list with at least one
     * accountType equal to "IB". A null model or a null list gives false.
     */
    private suspend fun isIbAccountExist(): Boolean {
        val cachedAllAccounts = getCachedAllAccounts()
        return cachedAllAccounts?.liveAccounts?.run { isNotEmpty() && any { it.accountType == "IB" } } ?: false
    }

    /**
     * A null userData counts as not being in the grace period.
     */
    private fun needShowGracePeriodStub(): Boolean {
        return userData?.isGracePeriodWithoutVerification() ?: false
    }

    /**
     * The helper decides whether the click is allowed. Only OpenChangeBalanceScreen opens the
     * change-balance SPA screen, using the account id carried by the event; any other result gives
     * null.
     */
    private suspend fun onChangeBalanceClicked(clickSource: ClickSource): MainPageAction? {
        val result = actionButtonsHelper.processingOnChangeBalanceClick(
            account = currentAccount,
            clickSource = clickSource
        )
        // The screen title is the label looked up under the endpoint's own title key, the same
        // pattern every SPA opening in this class uses.
        return if (result is NavigationEvent.OpenChangeBalanceScreen) {
            MainPageAction.OpenSpaScreen(
                title = labelHelper.getLabel(SpaEndpointType.SPA_CHANGE_BALANCE.getSpaTitleLabelKey()),
                spaEndpoint = SpaEndpointType.SPA_CHANGE_BALANCE,
                spaParams = SpaParams(result.accountId)
            )
        } else null
    }

    /**
     * Two helper results are mapped. OpenDepositScreen opens the deposit SPA screen for the
     * event's account id, and OpenVerificationStubScreen passes its stub type, account id and
     * scenario through unchanged. Anything else gives null.
     */
    private suspend fun onDepositClicked(clickSource: ClickSource): MainPageAction? {
        val result = actionButtonsHelper.processingOnDepositClick(
            account = currentAccount,
            clickSource = clickSource
        )
        return when (result) {
            is NavigationEvent.OpenDepositScreen -> {
                MainPageAction.OpenSpaScreen(
                    title = labelHelper.getLabel(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT.getSpaTitleLabelKey()),
                    spaEndpoint = SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT,
                    spaParams = SpaParams(result.accountId)
                )
            }
            is NavigationEvent.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    verificationStubScreenType = result.verificationStubScreenType,
                    accountId = result.accountId,
                    spaRemoteScenario = result.spaRemoteScenario
                )
            }
            else -> null
        }
    }

    /**
     * Here the helper's CloseScreen result is the one that opens the external-transfer SPA screen.
     * That screen gets no SpaParams, so no account id is passed to it.
     */
    private suspend fun onExternalTransferClicked(clickSource: ClickSource): MainPageAction? {
        val result = actionButtonsHelper.processingOnExternalTransferClick(
            account = currentAccount,
            clickSource = clickSource
        )
        return when (result) {
            is NavigationEvent.CloseScreen -> {
                MainPageAction.OpenSpaScreen(
                    title = labelHelper.getLabel(SpaEndpointType.SPA_EXTERNAL_TRANSFER.getSpaTitleLabelKey()),
                    spaEndpoint = SpaEndpointType.SPA_EXTERNAL_TRANSFER
                )
            }
            is NavigationEvent.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    verificationStubScreenType = result.verificationStubScreenType,
                    accountId = result.accountId,
                    spaRemoteScenario = result.spaRemoteScenario
                )
            }
            else -> null
        }
    }

    /**
     * Mirrors onDepositClicked for internal transfers: the helper's OpenInternalTransferScreen
     * opens the SPA screen for the event's account id, and a verification stub is passed through.
     */
    private suspend fun onInternalTransferClicked(clickSource: ClickSource): MainPageAction? {
        val result = actionButtonsHelper.processingOnInternalTransferClick(
            account = currentAccount,
            clickSource = clickSource
        )
        return when (result) {
            is NavigationEvent.OpenInternalTransferScreen -> {
                MainPageAction.OpenSpaScreen(
                    title = labelHelper.getLabel(SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT.getSpaTitleLabelKey()),
                    spaEndpoint = SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT,
                    spaParams = SpaParams(result.accountId)
                )
            }
            is NavigationEvent.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    verificationStubScreenType = result.verificationStubScreenType,
                    accountId = result.accountId,
                    spaRemoteScenario = result.spaRemoteScenario
                )
            }
            else -> null
        }
    }

    /**
     * The only handler that also sends isLightModeEnabled. Four helper results map to four
     * actions: a terminal URL, an error message, a return to the trade page, or an MT app launch
     * with login and server.
     */
    private suspend fun onTradeClicked(clickSource: ClickSource): MainPageAction? {
        val result = actionButtonsHelper.processingOnTradeClick(
            account = currentAccount,
            clickSource = clickSource,
            isLightModeEnabled = isLightModeEnabled
        )
        return when (result) {
            is NavigationEvent.OpenMt5Terminal -> {
                MainPageAction.OpenMtTerminal(
                    url = result.url,
                    platformName = result.title
                )
            }
            is NavigationEvent.GetMt5TradeUrlFailed -> {
                MainPageAction.OpenTradeFailed(
                    errorMessage = result.message
                )
            }
            is NavigationEvent.ResetNavigation -> {
                MainPageAction.OpenTradePage
            }
            is NavigationEvent.OpenMt4App -> {
                MainPageAction.OpenMtApp(
                    login = result.login,
                    server = result.server
                )
            }
            else -> null
        }
    }

    /**
     * Chooses by the account's transfer abilities. Internal only gives the internal flow, external
     * only the external flow, and both give the choice dialog. For example, an account with
     * externalTransferable true that fails accountHasInternalTransfer goes straight to
     * onExternalTransferClicked. Neither ability, or no account at all, gives null.
     */
    private suspend fun onTransferClicked(clickSource: ClickSource): MainPageAction? {
        val isHasInternalTransfer = currentAccount?.let { accountHasInternalTransfer(it) } ?: false
        val isHasExternalTransfer = currentAccount?.externalTransferable ?: false

        return if (isHasInternalTransfer && !isHasExternalTransfer) {
            onInternalTransferClicked(clickSource)
        } else if (!isHasInternalTransfer && isHasExternalTransfer) {
            onExternalTransferClicked(clickSource)
        } else if (isHasInternalTransfer && isHasExternalTransfer) {
            MainPageAction.ShowAccountTransferDialog
        } else {
            null
        }
    }

    /**
     * Same pattern as deposit: OpenWithdrawScreen opens the withdrawal SPA screen for the event's
     * account id, a verification stub is passed through, and any other result gives null.
     */
    private suspend fun onWithdrawalClicked(clickSource: ClickSource): MainPageAction? {
        val result = actionButtonsHelper.processingOnWithdrawalClick(
            account = currentAccount,
            clickSource = clickSource
        )
        return when (result) {
            is NavigationEvent.OpenWithdrawScreen -> {
                MainPageAction.OpenSpaScreen(
                    title = labelHelper.getLabel(SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT.getSpaTitleLabelKey()),
                    spaEndpoint = SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT,
                    spaParams = SpaParams(result.accountId)
                )
            }
            is NavigationEvent.OpenVerificationStubScreen -> {
                MainPageAction.OpenVerificationStubScreen(
                    verificationStubScreenType = result.verificationStubScreenType,
                    accountId = result.accountId,
                    spaRemoteScenario = result.spaRemoteScenario
                )
            }
            else -> null
        }
    }

    /**
     * Subscribes to every initial socket request type, and only when all four conditions hold: a
     * connected network, platform "mt5", isWallet exactly false, and socket trading switched on in
     * remote config.
     */
    private suspend fun openSocketConnectionIfNeed() {
        if (AppUtils.isNetworkConnected(context) &&
            currentAccount?.platform == "mt5" &&
            currentAccount?.isWallet == false &&
            RemoteConfig.isSocketTradingAvailable()
        ) {
            subscribeOnInitialRequestUseCase.repository.subscribe(InitialSocketRequestType.ALL)
        }
    }

    /**
     * Offline, it returns OnNetworkFailure without asking for notifications. Online, it picks the
     * selected bell icon when unread notifications exist. Both of these results match the polling
     * branch in effect when they are handled there.
     */
    suspend fun updateNotificationIcon(): MainPageAction {
        if (!AppUtils.isNetworkConnected(context)) {
            return MainPageAction.OnNetworkFailure
        }
        val iconRes = if (containsUnreadNotifications()) R.drawable.ic_alarm_selected else R.drawable.ic_alarm
        return MainPageAction.UpdateNotificationIcon(iconRes)
    }

    /**
     * Unlike the other fetches, this one is not wrapped in try, so an exception from getUser
     * propagates out of effect.
     */
    private suspend fun getUserData() {
        when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                userData = result.value
            }
            is Result.Failure -> {
                // pass
            }
        }
    }

    /**
     * clickSource marks buttons pressed on the main page itself. Actions from the account info
     * dialog use CLICK_FROM_ACCOUNT_INFO instead, and OnTradeClicked takes its source from the
     * action.
     */
    override suspend fun effect(action: MainPageAction): MainPageAction? {
        val clickSource = ClickSource.CLICK_FROM_ACCOUNT
        return when(action) {
            is MainPageAction.OnScreenOpened -> {
                Timber.d("!!! --- Main page created --- !!!")
                // Tells the OnScreenStarted that follows not to fetch the trade token, because
                // getAccountData below already handles the socket.
                isScreenCreated = true
                // Clears the stored selected account id each time the screen is opened.
                defaultPreference.setSelectedAccountId("")
                isLightModeEnabled = action.isEnabledLightMode

                val selectedAccountId = defaultPreference.getSelectedAccountId()
                sendAnalyticsEvent.execute(AnalyticsEvent.OpenAccountScreen(defaultPreference.getLanguage()))

                // User data is loaded before account data because getActualData's stub choice
                // reads userData.nonTradable. The account result becomes this branch's return
                // value.
                getUserData()
                getAccountData()
            }
            is MainPageAction.OnScreenStarted -> {
                Timber.d("!!! --- Main page opened --- !!!")
                // A new scope is built on every start, so any loop still waiting on the previous
                // scope fails the identity check in the polling branch and ends.
                notificationCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                // After a stop and restart without a new OnScreenOpened, the flag is false, so the
                // socket is reopened only if a trade token can be obtained. A failure leaves the
                // flag false.
                if (!isScreenCreated) {
                    when (getCurrentTradeToken.getTradeToken()) {
                        is Result.Success -> {
                            openSocketConnectionIfNeed()
                        }
                        is Result.Failure -> {
                            isScreenCreated = false
                        }
                    }
                } else {
                    isScreenCreated = false
                }

                // The returned UpdateNotificationIcon or OnNetworkFailure is what starts the
                // 15-second polling branch below.
                updateNotificationIcon()
            }
            is MainPageAction.UpdateNotificationIcon,
            MainPageAction.OnNetworkFailure -> {
                // The scope is captured before the wait. For example, if stop and start both
                // happen during the 15000 ms delay, the field then holds the new scope, the
                // captured one no longer matches, and only the new loop goes on.
                val scope = notificationCoroutineScope
                // TimeUnit converts 15 seconds into 15000 ms for the delay use case.
                delayUseCase.execute(milliseconds = TimeUnit.SECONDS.toMillis(15))

                // A null or replaced scope makes this branch return null, which ends the loop.
                // Running inside the scope's context ties the refresh to the job cancelled in
                // OnScreenStopped, so a cancelled job stops the polling.
                scope?.takeIf { it === notificationCoroutineScope }?.let { notificationCoroutineScope ->
                    withContext(notificationCoroutineScope.coroutineContext) {
                        updateNotificationIcon()
                    }
                }
            }
            is MainPageAction.OnScreenStopped -> {
                Timber.d("!!! --- Main page closed --- !!!")
                notificationCoroutineScope?.cancel()
                // Every socket subscription is dropped when the screen stops. Reopening depends on
                // the next OnScreenStarted or OnNetworkAvailable.
                unsubscribeFromEverythingUseCase.repository.unsubscribeAll()
                null
            }
            is MainPageAction.OnNetworkAvailable -> {
                Timber.d("!!! --- Network available --- !!!")
                // The socket is reopened only when a trade token can be fetched.
                // openSocketConnectionIfNeed then applies its own account and config checks.
                val tradeToken = getCurrentTradeToken.getTradeToken()
                if (tradeToken is Result.Success<*>) {
                    openSocketConnectionIfNeed()
                }

                null
            }
            is MainPageAction.OnNetworkLost -> {
                Timber.d("!!! --- Network unavailable --- !!!")
                // Stops the socket as soon as the network is lost. OnNetworkAvailable is the
                // branch that reopens it.
                stopSocketConnectionUseCase.execute()

                null
            }
            is MainPageAction.OnProfileMenuClicked -> {
                sendAnalyticsEvent.execute(AnalyticsEvent.ClickMenuIcon)

                null
            }
            is MainPageAction.UpdateAccountData -> {
                // A null account, or one equal to currentAccount, is ignored, so repeated
                // identical updates do not touch the socket. isOtherAccount compares only ids, so
                // the same account with changed figures counts as the same account.
                val newAccount = action.model.account
                if (newAccount != null && newAccount != currentAccount) {
                    val isOtherAccount = newAccount.id != currentAccount?.id
                    currentAccount = newAccount
                    // When the errors map holds a non-blank trade_token entry, the new account is
                    // still stored but the socket is left unchanged.
                    val tradeToken = action.model.errors?.get("trade_token")
                    if (tradeToken.isNullOrBlank()) {
                        // Stopping first makes sure the old account's subscription does not
                        // survive into the new one. The same account with new figures keeps its
                        // socket (a restart would drop the requests it carries) and subscribes again.
                        if (isOtherAccount) stopSocketConnectionUseCase.execute()
                        openSocketConnectionIfNeed()
                    }
                }

                null
            }
            is MainPageAction.OnTradeClicked -> {
                onTradeClicked(action.callFromFlowType)
            }
            is MainPageAction.OnTransferClicked -> {
                onTransferClicked(clickSource)
            }
            is MainPageAction.OnChangeBalanceClicked -> {
                onChangeBalanceClicked(clickSource)
            }
            is MainPageAction.OnDepositClicked -> {
                onDepositClicked(clickSource)
            }
            is MainPageAction.OnWithdrawClicked -> {
                onWithdrawalClicked(clickSource)
            }
            is MainPageAction.OnAccountsClicked -> {
                sendAnalyticsEvent.execute(AnalyticsEvent.OpenAllAccountsDialog)
                // When no account is loaded, the dialog gets "" as its selected id.
                MainPageAction.ShowAllAccountsDialog(selectedAccountId = currentAccount?.id ?: "")
            }
            is MainPageAction.OnAccountInfoClicked -> {
                // The analytics event is sent even with no current account. The dialog is returned
                // only when an account exists; otherwise the branch gives null.
                sendAnalyticsEvent.execute(AnalyticsEvent.ClickAccountInfoIcon(currentAccount.toAnalyticsModel()))
                currentAccount?.let { account ->
                    val infoTitle =
                        when (action.type) {
                            MainPageAccountInfoType.ACCOUNT -> "accounts"
                            MainPageAccountInfoType.TRADE -> "trade"
                            MainPageAccountInfoType.MARKETS -> "markets"
                        }
                    MainPageAction.ShowAccountInfoDialog(account, infoTitle)
                }
            }
            is MainPageAction.OnBottomNavigationItemClicked -> {
                // item 1 is the trade tab, item 2 the markets tab
                if (action.itemId == 1) {
                    sendAnalyticsEvent.execute(AnalyticsEvent.ClickMainPageTradeItem)
                } else if (action.itemId == 2) {
                    sendAnalyticsEvent.execute(AnalyticsEvent.ClickMainPageMarketsItem)
                }

                // Only a non-tradable user who has an IB live account and taps item 1 gets the
                // stub toast message. For example, the same user tapping item 2, or a tradable
                // user tapping item 1, gets "".
                if (userData?.nonTradable == true) {
                    // The cached account lookup runs only for non-tradable users, so most taps
                    // skip it.
                    if (isIbAccountExist()) {
                        if (action.itemId == 1) {
                            val infoMessage = labelHelper.getLabel("mobile.cfd_not_allowed_stub.toast_message")
                            MainPageAction.OpenNavigationScreen(action.itemId, infoMessage)
                        } else {
                            MainPageAction.OpenNavigationScreen(action.itemId, "")
                        }
                    } else {
                        MainPageAction.OpenNavigationScreen(action.itemId, "")
                    }
                } else {
                    MainPageAction.OpenNavigationScreen(action.itemId, "")
                }
            }
            is MainPageAction.OnNewAccountSelected -> {
                // Only asks the repository to switch the active account; no follow-up action is
                // returned here.
                setActiveAccountUseCase.repository.setActiveAccount(action.accountId)
                null
            }
            is MainPageAction.OnAccountInfoButtonClicked -> {
                // Buttons in the account info dialog report this source instead of the main page
                // one, and otherwise reuse the same handlers.
                val accoutInfoSource = ClickSource.CLICK_FROM_ACCOUNT_INFO
                when (action.accountInfoType) {
                    AccountInfoType.TRADE -> onTradeClicked(accoutInfoSource)
                    AccountInfoType.TRANSFER -> onTransferClicked(accoutInfoSource)
                    AccountInfoType.CHANGE_BALANCE -> onChangeBalanceClicked(accoutInfoSource)
                    AccountInfoType.DEPOSIT -> onDepositClicked(accoutInfoSource)
                    AccountInfoType.WITHDRAW -> onWithdrawalClicked(accoutInfoSource)
                }
            }
            is MainPageAction.OnCreateNewRealAccountClicked -> {
                // A user in the grace period without verification gets the full-verification stub,
                // carrying the current account id (or "") and no SPA scenario, instead of the
                // real-account type chooser.
                if (needShowGracePeriodStub()) {
                    val stubType = VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB
                    val currentSelectedAccountId = currentAccount?.id ?: ""

                    MainPageAction.OpenVerificationStubScreen(
                        verificationStubScreenType = stubType,
                        accountId = currentSelectedAccountId,
                        spaRemoteScenario = SpaRemoteScenario.NOTHING
                    )
                } else {
                    MainPageAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)
                }
            }
            is MainPageAction.OnCreateNewDemoAccountClicked -> {
                // Demo account creation has no grace-period check.
                MainPageAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO)
            }
            is MainPageAction.OnAccountTransferItemClicked -> {
                when (action.accountTransferType) {
                    // A choice made in the transfer dialog calls the matching handler directly,
                    // without the ability check in onTransferClicked.
                    AccountTransferType.EXTERNAL_TRANSFER -> onExternalTransferClicked(clickSource)
                    AccountTransferType.INTERNAL_TRANSFER -> onInternalTransferClicked(clickSource)
                }
            }
            is MainPageAction.OnAccountSettingsButtonClicked -> {
                // Falls back to "" when no account is loaded.
                MainPageAction.OpenAccountSettingsScreen(currentAccount?.id ?: "")
            }
            is MainPageAction.OnMoreButtonClicked -> {
                // Gives null, so no dialog opens, when no account is loaded.
                currentAccount?.let { MainPageAction.ShowAccountMoreDialog(it) }
            }
            is MainPageAction.OnAccountMoreItemClicked -> {
                when (action.accountMoreType) {
                    AccountMoreType.ACCOUNT_SETTINGS -> MainPageAction.OpenAccountSettingsScreen(currentAccount?.id ?: "")
                    AccountMoreType.INTERNAL_TRANSFER -> onInternalTransferClicked(clickSource)
                }
            }
            is MainPageAction.OnNotificationsClicked -> {
                sendAnalyticsEvent.execute(AnalyticsEvent.OpenedRingBell)

                null
            }
            is MainPageAction.ShowTransactionsInfoMessage -> {
                val profitValue = action.profitValue
                val infoMessage = action.infoMessage
                // An empty message together with exactly 0.0 profit shows nothing. For example,
                // profit 12.5 with an empty message still goes to the helper.
                if (infoMessage.isEmpty() && profitValue == 0.0) {
                    null
                } else {
                    // The helper's RateAppPrompt decides between a plain info message, the
                    // rate-app dialog, or nothing at all.
                    val instrumentInfo = instrumentHelper.getRateAppPrompt(profitValue, infoMessage)
                    when (instrumentInfo) {
                        is RateAppPrompt.Hide -> {
                            MainPageAction.ShowInfo(
                                icon = action.icon,
                                infoMessage = instrumentInfo.message
                            )
                        }
                        is RateAppPrompt.Show -> {
                            MainPageAction.OpenMainRateAppDialog(
                                infoMessage = instrumentInfo.message
                            )
                        }
                        is RateAppPrompt.Hidden -> {
                            null
                        }
                    }
                }
            }
            is MainPageAction.OnPartnerAreaClicked -> {
                // The remote config flag decides between the native partnership screen and its SPA
                // web version.
                val isPartnerSceneAvailable = firebaseRemoteConfig().getBoolean("isPartnerSceneAvailable")
                if (isPartnerSceneAvailable) {
                    MainPageAction.OpenPartnershipScreen
                } else {
                    MainPageAction.OpenPartnershipSpaWeb
                }
            }
            else -> {
                // Every action not handled above, including the ones this middleware returns,
                // gives null.
                null
            }
        }
    }
}
