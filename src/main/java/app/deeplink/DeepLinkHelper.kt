package app.deeplink

import android.net.Uri
import app.account.AccountDataUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.spa.ui.model.SpaAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import errors.ConfigNotFoundException
import app.eventbus.EventBusHandler
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import labels.LabelHelper
import locale.LocaleHelper
import app.domain.grace.buildTradeUrl
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import app.crypto.StringCipher
import tradeurl.GetMt5TradeUrlUseCase
import app.domain.usecase.UserAccessor

/**
 * Turns a deep-link string into one EventBusModel and posts it through eventBus. The pending deep
 * link in defaultPreference is cleared on every path except one: a route that needs a user and
 * finds none.
 */
class DeepLinkHelper(
    private val labelHelper: LabelHelper,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val getCachedAccountUseCase: AccountDataUseCase,
    private val localeHelper: LocaleHelper,
    private val defaultPreference: DefaultPreference,
    private val eventBus: EventBusHandler,
    private val securityHelper: StringCipher,
) : DeepLinkResolver {

    /**
     * Builds a SPA page request straight from query parameters. navigateTo becomes directUrl,
     * titleScene becomes the default title, and the endpoint is fixed to UNKNOWN. Missing
     * parameters become empty strings.
     */
    private fun buildOpenSpaPage(uri: Uri): EventBusModel.OpenSpaPage {
        val navigateTo = uri.getQueryParameter("navigateTo").orEmpty()
        val titleScene = uri.getQueryParameter("titleScene").orEmpty()
        // An absent or unmatched scenarioScene falls back to NOTHING. For example,
        // "?scenarioScene=foo" with no entry named "foo" gives SpaRemoteScenario.NOTHING.
        val scene = uri.getQueryParameter("scenarioScene").orEmpty()
            .let { scenario ->
                SpaRemoteScenario.entries.firstOrNull { it.scenarioName == scenario } ?: SpaRemoteScenario.NOTHING
            }
        val spaParams = SpaParams(remoteScenario = scene)
        val spaArgument = SpaArgument(
            defaultTitle = titleScene,
            endpoint = SpaEndpointType.UNKNOWN,
            params = spaParams,
            directUrl = navigateTo
        )
        return EventBusModel.OpenSpaPage(spaArgument)
    }

    override suspend fun resolveDeepLink(
        deepLink: String,
        tradeFlag: Boolean
    ) {
        // Because runCatching is inline, the returns inside this block leave resolveDeepLink
        // itself. No event is posted when they do.
        runCatching {
            // A blank link only clears the stored pending link and posts nothing.
            if (deepLink.isBlank()) {
                defaultPreference.setPendingDeepLink("")
                return
            }
            val uri = Uri.parse(deepLink)
            val eventBusModel = when (uri.host) {
                "openTrade" -> {
                    // With no signed-in user, the method returns before clearing, so the pending
                    // link stays stored in defaultPreference. The spaOpen, openVerifySPA and
                    // directSpaOpen branches follow the same pattern.
                    getUserIfPossible() ?: return
                    defaultPreference.setPendingDeepLink("")
                    resolveTradeAction(uri, tradeFlag)
                }

                "spaOpen" -> {
                    getUserIfPossible() ?: return
                    defaultPreference.setPendingDeepLink("")
                    resolveSpaAction(uri)
                }

                "openVerifySPA" -> {
                    getUserIfPossible() ?: return
                    defaultPreference.setPendingDeepLink("")
                    resolveSpaVerificationAction(uri)
                }

                "directSpaOpen" -> {
                    getUserIfPossible() ?: return
                    defaultPreference.setPendingDeepLink("")
                    buildOpenSpaPage(uri)
                }

                "auth" -> {
                    // Unlike the user-gated routes, the link is cleared before the user check, so
                    // an auth link is consumed even when a signed-in user causes it to be ignored.
                    defaultPreference.setPendingDeepLink("")
                    // An already signed-in user gets no sign-in page
                    val user = getUserIfPossible()
                    if (user != null) {
                        return
                    }
                    val email = uri.getQueryParameter("email")
                    // The email parameter is decrypted with securityHelper before it reaches the
                    // sign-in page. A missing or blank email yields a failure event built without
                    // a message argument.
                    if (email.isNullOrBlank().not()) {
                        val decryptedEmail = securityHelper.decrypt(email.orEmpty())
                        EventBusModel.OpenSignInPage(email = decryptedEmail)
                    } else {
                        EventBusModel.ResolveDeepLinkFailed()
                    }
                }

                else -> {
                    // Any other host, including a null host from a link that has none, is
                    // forwarded whole as an external URL.
                    defaultPreference.setPendingDeepLink("")
                    EventBusModel.OpenExternalUrl(deepLink)
                }
            }
            eventBus.handleEvent(eventBusModel)
        }.onFailure {
            // Cancellation is rethrown so it stops the coroutine instead of becoming an error
            // event. Other failures clear the pending link, are reported to Sentry and post the
            // default error label.
            if (it is CancellationException) throw it
            defaultPreference.setPendingDeepLink("")
            Sentry.captureException(it)
            val errMes = labelHelper.getLabel("mobile.error.default")
            eventBus.handleEvent(EventBusModel.ResolveDeepLinkFailed(errMes))
        }
    }

    /**
     * Maps the cached-account result to a nullable Account, dropping the failure cause.
     */
    private suspend fun getAccount(): Account? {
        return when (val result = getCachedAccountUseCase.fetchAccountData()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }

    /**
     * Requests the MT5 trade URL and builds the terminal event from it and the account. A null
     * account yields an empty server and account number, and isRealAccount is false.
     */
    private suspend fun getMt5TradeUrl(
        account: Account?,
        tradeFlag: Boolean,
    ): EventBusModel {
        return try {
            when (val mt5TradeUrl = getMt5TradeUrlUseCase.getMt5TradeUrl()) {
                is Result.Success -> {
                    // The tradeFlag passed into resolveDeepLink ends up here as isLight.
                    val charUrl = mt5TradeUrl.value.buildTradeUrl(
                        serverName = account?.server.orEmpty(),
                        accountNumber = account?.accountNumber.orEmpty(),
                        locale = localeHelper.getLanguageCode(),
                        isRealAccount = account?.isLiveAccount == true,
                        isLight = tradeFlag
                    )
                    val type = account?.getCorrectServerType()
                    val platform = account?.platform.orEmpty().uppercase()
                    val accountNumber = account?.accountNumber.orEmpty()
                    // The title joins the server type's string form, the upper-cased platform and
                    // the account number; for example, platform "mt5" and number "123" give
                    // "<type> MT5 #123".
                    val mt5Title = "$type $platform #$accountNumber"
                    EventBusModel.OpenMt5Terminal(
                        charUrl,
                        mt5Title
                    )
                }

                is Result.Failure -> {
                    // Only a ConfigNotFoundException gets its own label. Any other failure result
                    // posts the event with an empty message.
                    val errMes = if ((mt5TradeUrl.exception is ConfigNotFoundException).not()) {
                        ""
                    } else {
                        labelHelper.getLabel("mobile.error.config_not_found")
                    }
                    EventBusModel.ResolveDeepLinkFailed(errMes)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Sentry.captureException(e)
            val errMes = labelHelper.getLabel("mobile.error.default")
            EventBusModel.ResolveDeepLinkFailed(errMes)
        }
    }

    /**
     * Any result that is not a Success counts as no user, with no error reported.
     */
    private suspend fun getUserIfPossible(): UserModel? {
        val result = getUserDataUseCase.getUser()
        return if (result is Result.Success) result.value else null
    }

    /**
     * navigateTo must equal a SpaEndpointType type string exactly, case included. Otherwise the
     * default error event is returned and accountID and accountType are unused.
     */
    private suspend fun resolveSpaAction(uri: Uri): EventBusModel {
        val navigateTo = uri.getQueryParameter("navigateTo").orEmpty()
        val type = SpaEndpointType.entries.firstOrNull { it.type == navigateTo }
        val accountID = uri.getQueryParameter("accountID").orEmpty()
        val accountType = uri.getQueryParameter("accountType").orEmpty()

        if (type == null) {
            val errMes = labelHelper.getLabel("mobile.error.default")
            return EventBusModel.ResolveDeepLinkFailed(errMes)
        }
        val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
        // accountType is matched case-insensitively: "Demo" gives DEMO, any other non-blank value
        // such as "live" gives REAL, and blank or missing gives null.
        val spaParams = SpaParams(
            accountId = accountID,
            accountType = accountType
                .takeIf { it.isNotBlank() }
                ?.let { typeValue ->
                    when (typeValue.lowercase()) {
                        "demo" -> SpaAccountType.DEMO
                        else -> SpaAccountType.REAL
                    }
                }
        )

        val spaArgument = SpaArgument(
            defaultTitle = title,
            endpoint = type,
            params = spaParams,
        )
        return EventBusModel.OpenSpaPage(spaArgument)
    }

    /**
     * Always targets the desktop verification form. step and fd are passed through unchanged and
     * may be null when absent.
     */
    private suspend fun resolveSpaVerificationAction(uri: Uri): EventBusModel {
        val type = SpaEndpointType.SPA_DESKTOP_VERIFICATION_FORM
        val step = uri.getQueryParameter("step")
        val fd = uri.getQueryParameter("fd")

        val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
        val spaParams = SpaParams(
            step = step,
            fd = fd
        )

        val spaArgument = SpaArgument(
            defaultTitle = title,
            endpoint = type,
            params = spaParams,
        )
        return EventBusModel.OpenSpaPage(spaArgument)
    }

    /**
     * Chooses the terminal by the cached account's platform string. A missing account, or a
     * platform other than "mt4" or "mt5", gives the default error event.
     */
    private suspend fun resolveTradeAction(
        uri: Uri,
        tradeFlag: Boolean,
    ): EventBusModel {
        val account = getAccount()

        return when (account?.platform) {
            "mt4" -> {
                // account is known to be non-null here because its platform matched "mt4".
                EventBusModel.OpenMt4App(
                    login = account.accountNumber,
                    server = account.server
                )
            }

            "mt5" -> {
                // MT5 opens the TradingView chart only when the stored terminal type is
                // TRADING_VIEW and the remote one-symbol-chart flag is on. Otherwise it falls back
                // to the web trade URL.
                if (defaultPreference.getTradingTerminalType() == TradingTerminalType.TRADING_VIEW &&
                    RemoteConfig.isOneSymbolChartEnabled()
                ) {
                    // A missing symbolName becomes an empty string rather than failing the link.
                    val symbol = uri.getQueryParameter("symbolName").orEmpty()
                    EventBusModel.OpenTradingViewTerminal(symbol)
                } else {
                    getMt5TradeUrl(account, tradeFlag)
                }
            }

            else -> {
                val errMes = labelHelper.getLabel("mobile.error.default")
                EventBusModel.ResolveDeepLinkFailed(errMes)
            }
        }
    }
}
