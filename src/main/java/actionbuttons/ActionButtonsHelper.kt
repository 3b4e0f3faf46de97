/*
 * Turns taps on account action buttons (trade, deposit, withdrawal, internal and external
 * transfer, change balance) into a NavigationEvent for the caller to act on, sending click
 * analytics along the way. Each click handler first maps the ClickSource to an analytics label and
 * sends an event only when that label is non-blank, then chooses a destination. Deposit,
 * withdrawal and both transfers pass their intended destination through
 * openVerificationStubOrExpectedFlow, which may replace it with a verification stub depending on
 * the user's verification state. Trade clicks branch on the account platform, and mt5 accounts
 * fetch a terminal URL through getMt5TradeInfo.
 */
package actionbuttons

import app.domain.grace.buildTradeUrl
import app.domain.grace.isIdentityExpiryWarning
import tradeurl.GetMt5TradeUrlUseCase
import app.domain.usecase.UserAccessor
import datetime.DateTimeHelper
import labels.LabelHelper
import locale.LocaleHelper
import analytics.SendAnalyticsEvent
import app.navigation.ClickSource
import app.navigation.NavigationEvent
import app.preferences.DefaultPreference
import errors.ConfigNotFoundException
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import extensions.accountForAnalytics
import extensions.orFalse
import io.sentry.Sentry
import remoteconfig.RemoteConfig
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no fields of its own beyond the constructor-injected collaborators, so every result
 * depends only on the arguments and what those collaborators return.
 */
class ActionButtonsHelper(
    private val labelHelper: LabelHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val dateTimeHelper: DateTimeHelper,
    private val localeHelper: LocaleHelper,
    private val defaultPreference: DefaultPreference,
) : ActionButtonsHelper2 {

    override suspend fun processingOnTradeClick(
        account: Account?,
        clickSource: ClickSource,
        isLightModeEnabled: Boolean,
    ): NavigationEvent {

        // A null account or any platform other than "mt4" and "mt5" yields GoBack, and no
        // analytics event is sent.
        return when (account?.platform) {
            "mt4" -> {
                // Passes true as the third argument, the same value getMt5TradeInfo passes when
                // the URL fetch succeeds.
                trackTradeClick(account, clickSource, true)
                NavigationEvent.OpenMt4App(account.accountNumber, account.server)
            }

            "mt5" -> {
                // With the TradingView terminal preference and the remote flag both on, the result
                // is ResetNavigation, with no URL fetch and no analytics event.
                if (defaultPreference.getTradingTerminalType() == TradingTerminalType.TRADING_VIEW &&
                    RemoteConfig.isOneSymbolChartEnabled()
                ) {
                    NavigationEvent.ResetNavigation
                } else {
                    getMt5TradeInfo(account, clickSource, isLightModeEnabled)
                }
            }

            else -> {
                NavigationEvent.GoBack
            }
        }
    }

    override suspend fun processingOnWithdrawalClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationEvent {
        // An unlisted source maps to an empty label, which the blank check below turns into no
        // event; for example, CLICK_FROM_ACCOUNT_MORE sends nothing here.
        val sourceAnalytics = when (clickSource) {
            ClickSource.CLICK_FROM_ACCOUNT_INFO -> "account info"
            ClickSource.CLICK_FROM_CREATE_ACCOUNT_FINAL -> "create account final screen"
            ClickSource.CLICK_FROM_ACCOUNT -> "account button"
            else -> ""
        }
        if (!sourceAnalytics.isBlank()) {
            sendAnalyticsEvent(
                AnalyticsEvent.ClickWithdrawal(
                    account.accountForAnalytics(),
                    sourceAnalytics
                )
            )
        }
        // A null account produces an empty account id in the withdraw destination.
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationEvent.OpenWithdrawScreen(account?.id ?: ""),
            SpaRemoteScenario.WITHDRAWAL,
        )
    }

    override suspend fun processingOnInternalTransferClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationEvent {
        // Uses the same analytics mapping as the external transfer, which also recognises
        // CLICK_FROM_ACCOUNT_MORE.
        trackTransferClick(account, clickSource)
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationEvent.OpenInternalTransferScreen(account?.id ?: ""),
            SpaRemoteScenario.INTERNAL_TRANSFER
        )
    }

    override suspend fun processingOnChangeBalanceClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationEvent {
        // Unlike deposit and withdrawal, this mapping has no label for
        // CLICK_FROM_CREATE_ACCOUNT_FINAL.
        val sourceAnalytics = when (clickSource) {
            ClickSource.CLICK_FROM_ACCOUNT_INFO -> "account info"
            ClickSource.CLICK_FROM_ACCOUNT -> "account button"
            else -> ""
        }
        if (!sourceAnalytics.isBlank()) {
            sendAnalyticsEvent(
                AnalyticsEvent.ClickChangeBalance(
                    account.accountForAnalytics(),
                    sourceAnalytics
                )
            )
        }
        // The change-balance screen opens directly, with no verification check.
        return NavigationEvent.OpenChangeBalanceScreen(account?.id ?: "")
    }

    override suspend fun processingOnDepositClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationEvent {
        val sourceAnalytics = when (clickSource) {
            ClickSource.CLICK_FROM_ACCOUNT_INFO -> "account info"
            ClickSource.CLICK_FROM_CREATE_ACCOUNT_FINAL -> "create account final screen"
            ClickSource.CLICK_FROM_ACCOUNT -> "account button"
            else -> ""
        }
        if (!sourceAnalytics.isBlank()) {
            sendAnalyticsEvent(
                AnalyticsEvent.ClickDeposit(
                    account.accountForAnalytics(),
                    sourceAnalytics
                )
            )
        }
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationEvent.OpenDepositScreen(account?.id ?: ""),
            SpaRemoteScenario.DEPOSIT
        )
    }

    override suspend fun processingOnExternalTransferClick(
        account: Account?,
        clickSource: ClickSource
    ): NavigationEvent {
        trackTransferClick(account, clickSource)
        // The intended destination here is CloseScreen, so when no stub is needed, the current
        // screen simply closes.
        return openVerificationStubOrExpectedFlow(
            account,
            NavigationEvent.CloseScreen,
            SpaRemoteScenario.EXTERNAL_TRANSFER
        )
    }

    suspend fun getMt5TradeInfo(
        account: Account?,
        clickSource: ClickSource,
        isLightModeEnabled: Boolean
    ): NavigationEvent {
        // Any Throwable other than cancellation from the URL fetch or from building the URL is
        // reported to Sentry and tracked as a failed trade click.
        return try {
            // The success and failure branches each record the click exactly once, with true or
            // false as the third argument.
            when (val result = getMt5TradeUrlUseCase.repository.getMt5TradeUrl()) {
                is Result.Success -> {
                    trackTradeClick(account, clickSource, true)
                    val url = result.value.buildTradeUrl(
                        account?.server.orEmpty(),
                        account?.accountNumber.orEmpty(),
                        localeHelper.getLanguage(),
                        account?.isLiveAccount.orFalse(),
                        isLightModeEnabled
                    )
                    // For platform "mt5" and account number "123", the text after the server type
                    // is " MT5 #123".
                    val title = "${
                        account?.getCorrectServerType()
                    } ${account?.platform.orEmpty().uppercase()} #${account?.accountNumber.orEmpty()}"
                    NavigationEvent.OpenMt5Terminal(url, title)
                }

                is Result.Failure -> {
                    trackTradeClick(account, clickSource, false)
                    NavigationEvent.GetMt5TradeUrlFailed(
                        message = if (result.exception is ConfigNotFoundException) {
                            labelHelper.getLabel("mobile.error.config_not_found")
                        } else {
                            ""
                        }
                    )
                }
            }
        } catch (exception: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates and is not reported to
            // Sentry or tracked as a failed click.
            throw exception
        } catch (exception: Throwable) {
            Sentry.captureException(exception)
            trackTradeClick(account, clickSource, false)
            // Uses the event's default arguments, unlike the Failure branch, which always passes a
            // message.
            NavigationEvent.GetMt5TradeUrlFailed()
        }
    }

    suspend fun openVerificationStubOrExpectedFlow(
        account: Account?,
        mainActionScreen: NavigationEvent,
        scenario: SpaRemoteScenario,
    ): NavigationEvent {
        // If loading the user fails, the requested destination is returned, so a lookup error
        // never blocks the action.
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                when (result.value.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> {
                        // Mandatory verification shows the required stub unless the
                        // identity-expiry warning is active at the current time, in which case the
                        // requested screen opens.
                        if (!result.value.isIdentityExpiryWarning(dateTimeHelper.getCurrentTime())) {
                            // The stub gets an empty account id and the NOTHING scenario, so it
                            // carries no link back to the requested action.
                            NavigationEvent.OpenVerificationStubScreen(
                                verificationStubScreenType = VerificationStubScreenType.VERIFICATION_REQUIRED_STUB,
                                accountId = "",
                                spaRemoteScenario = SpaRemoteScenario.NOTHING
                            )
                        } else {
                            mainActionScreen
                        }
                    }

                    VerificationFlowType.NOT_REQUIRED -> {
                        // Users who do not need verification are sent to the stub only while their
                        // personal info is incomplete.
                        if (!result.value.isPersonalInfoFilled) {
                            // Unlike the mandatory stub, this one receives the account id (empty
                            // if there is no account) and the requested scenario.
                            NavigationEvent.OpenVerificationStubScreen(
                                verificationStubScreenType = VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB,
                                accountId = account?.id.orEmpty(),
                                spaRemoteScenario = scenario
                            )
                        } else {
                            mainActionScreen
                        }
                    }
                }
            }

            is Result.Failure -> {
                mainActionScreen
            }
        }
    }

    suspend fun trackTradeClick(
        account: Account?,
        clickSource: ClickSource,
        isLive: Boolean
    ) {
        // Recognises the same three sources as the deposit and withdrawal handlers; any other
        // source records nothing.
        val sourceAnalytics = when (clickSource) {
            ClickSource.CLICK_FROM_ACCOUNT_INFO -> "account info"
            ClickSource.CLICK_FROM_CREATE_ACCOUNT_FINAL -> "create account final screen"
            ClickSource.CLICK_FROM_ACCOUNT -> "account button"
            else -> ""
        }
        if (!sourceAnalytics.isBlank()) {
            sendAnalyticsEvent(
                AnalyticsEvent.ClickTrade(
                    account.accountForAnalytics(),
                    sourceAnalytics,
                    isLive
                )
            )
        }
    }

    /**
     * Shared by both transfer handlers; it is the only mapping here that labels
     * CLICK_FROM_ACCOUNT_MORE.
     */
    suspend fun trackTransferClick(account: Account?, clickSource: ClickSource) {
        val sourceAnalytics = when (clickSource) {
            ClickSource.CLICK_FROM_ACCOUNT_INFO -> "account info"
            ClickSource.CLICK_FROM_ACCOUNT -> "account button"
            ClickSource.CLICK_FROM_ACCOUNT_MORE -> "account more"
            else -> ""
        }
        if (!sourceAnalytics.isBlank()) {
            sendAnalyticsEvent(
                AnalyticsEvent.ClickTransfer(
                    account.accountForAnalytics(),
                    sourceAnalytics
                )
            )
        }
    }
}
