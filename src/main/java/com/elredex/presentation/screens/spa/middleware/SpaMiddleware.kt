/*
 * Turns actions from the single-page web screen into follow-up actions, handing back null when
 * nothing should follow. Opening the screen stores the argument and device model, stamps the start
 * time, checks the WebView's Chrome version against a remote minimum and then resolves the page
 * URL: it tries the full use case first and falls back to the SSO one. Each resolved URL comes
 * with a cookie list built from preferences, advertising and AppsFlyer identifiers. Later actions
 * carry messages from the page (success codes, close requests, analytics JSON, language changes)
 * or screen events, and they read the state that opening left behind. For that reason
 * OnScreenOpened has to be handled before the others.
 */
package com.elredex.presentation.screens.spa.middleware

import android.content.Context
import extensions.toErrorMessage
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.spa.mvi.SpaAction
import com.elredex.presentation.screens.spa.ui.model.SpaAnalyticsEventModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaCloseArgumentModel
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import com.elredex.presentation.screens.spa.ui.model.SpaDeviceModel
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import app.eventbus.EventBusHandler
import io.sentry.Sentry
import java.net.URI
import labels.LabelHelper
import com.google.gson.Gson
import mappers.toAppsFlyerAdditionalModel
import exception.ErrorException
import org.json.JSONObject
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
import timber.log.Timber
import app.profile.state.UserRepositoryHolder
import usecase.GetNotificationsUseCase
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import webview.GetWebViewHostUseCase
import analytics.SendAnalyticsEvent
/**
 * Fields hold per-screen state written by OnScreenOpened and read by the URL, cookie and analytics
 * helpers. One instance is assumed to serve one screen session, because the one-shot flags are
 * never reset.
 */
class SpaMiddleware(
    private val context: Context,
    private val getFullSpaUseCase: GetFullSpaUseCase,
    private val getSsoSpaUseCase: GetSsoSpaUseCase,
    private val labelHelper: LabelHelper,
    private val downloadTranslationUseCase: UserRepositoryHolder,
    private val updateUserDataUseCase: GetNotificationsUseCase,
    private val defaultPreference: DefaultPreference,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val appsFlyer: AppsFlyerLib,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    @Suppress("unused") private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val eventBus: EventBusHandler,
) : Middleware<SpaAction>() {

    /**
     * Decides whether the mode-config cookie is added. It defaults to true until the screen
     * argument overrides it.
     */
    private var needOpenMobileLayout = true
    var startTimestamp = 0L
    /**
     * Written only when a non-blank URL is resolved. If no URL ever resolves it stays 0, and the
     * reported SSO duration is then the negated start time.
     */
    var downloadSsoTimestamp = 0L
    var renderSpaTimestamp = 0L
    /**
     * Ensures the loaded analytics event is sent at most once, even if the page reports loading
     * several times.
     */
    var isDownloadSpaTimeSent = false
    /**
     * Ensures only the first WebView error hides the page and is reported.
     */
    var isWebViewErrorReceived = false
    /**
     * Picks the follow-up screen after SUCCESSFUL_PROFILE_COMPLETION. It is General until the
     * screen is opened.
     */
    var spaLocaleScenario: SpaLocaleScenario = SpaLocaleScenario.General
    var currentSpaDeviceModel: SpaDeviceModel = SpaDeviceModel()

    /**
     * Each branch either returns the next action to dispatch or returns null to stop. Unlisted
     * action types fall through to null.
     */
    override suspend fun effect(action: SpaAction): SpaAction? {
        return when (action) {
            is SpaAction.OnScreenOpened -> {
                needOpenMobileLayout = action.spaArgument.needOpenMobileLayout
                spaLocaleScenario = action.spaArgument.localeScenario
                currentSpaDeviceModel = action.spaDeviceModel
                // The start time is stamped before the opened event and the URL calls, so every
                // later duration includes them.
                startTimestamp = System.currentTimeMillis()
                val spaSectionName = action.spaArgument.endpoint.type
                sendOpenedSpaEvent(spaSectionName)
                val currentUserAgent = currentSpaDeviceModel.userAgent
                val minWebKitVersion = RemoteConfig.getString("spaMinWebKitVersion")
                // The version gate runs before the connectivity check, so an outdated WebView is
                // reported even when offline. A user agent with no Chrome token never triggers it.
                if (isWebKitLessThenCurrentVersion(currentUserAgent, minWebKitVersion)) {
                    SpaAction.ShowUpdateBrowser
                } else {
                    if (AppUtils.isNetworkConnected(context)) {
                        getFullUrl(action.spaArgument)
                    } else {
                        SpaAction.NetworkError
                    }
                }
            }
            is SpaAction.ReceiveSuccessActionFromSpa -> {
                // When offline, every success code returns NetworkError, and the user data is not
                // refreshed.
                val isConnected = AppUtils.isNetworkConnected(context)
                if (isConnected) {
                    // Codes other than the two handled here go to updateUserAndCloseSpa, which
                    // closes the page with a matching message or an empty one.
                    when (action.action) {
                        "UPDATE_USER" -> {
                            updateUserData()
                            SpaAction.HideLoading
                        }
                        "SUCCESSFUL_PROFILE_COMPLETION" -> {
                            updateUserData()
                            // The scenario is bound to a local value so its subtype properties,
                            // such as accountId, can be read after the smart cast.
                            when (val scenario = spaLocaleScenario) {
                                is SpaLocaleScenario.MainPage -> {
                                    SpaAction.OpenMainScreenAndShowMessage(
                                        message = labelHelper.getLabel("mobile.spa.successful_send_request")
                                    )
                                }
                                is SpaLocaleScenario.PersonalData -> {
                                    SpaAction.OpenPersonalData
                                }
                                is SpaLocaleScenario.CreateAccount -> {
                                    // The original create-account argument is copied, and only the
                                    // navigation-from-page flag is set.
                                    SpaAction.OpenCreateAccountMain(scenario.createAccountMainArgument.copy(isNavigationFromSpa = true))
                                }
                                is SpaLocaleScenario.AccountSettingsLeverage -> {
                                    SpaAction.OpenAccountSettingsLeverage(accountId = scenario.accountId)
                                }
                                else -> {
                                    SpaAction.HideLoading
                                }
                            }
                        }
                        else -> updateUserAndCloseSpa(action.action)
                    }
                } else {
                    SpaAction.NetworkError
                }
            }
            is SpaAction.ChangeLanguageFromSpa -> {
                // A null language hides the loading indicator and changes nothing. A given
                // language is saved even when offline, and the offline case then returns
                // NetworkError without downloading translations.
                action.language?.let { value ->
                    defaultPreference.setLanguage(value)
                    if (AppUtils.isNetworkConnected(context)) {
                        downloadNewTranslations()
                    } else {
                        SpaAction.NetworkError
                    }
                } ?: SpaAction.HideLoading
            }
            is SpaAction.ReceiveCloseSpa -> {
                // Malformed JSON becomes a null model and takes the same path as a missing error
                // key. Either way the page closes with an empty message and nothing is reported to
                // Sentry.
                val errorModel = runCatching {
                    Gson().fromJson(action.message, SpaCloseArgumentModel::class.java)
                }.getOrNull()
                if (errorModel?.errorKey.isNullOrEmpty()) {
                    SpaAction.CloseAndShowErrorMessage(message = "")
                } else {
                    // Only a close request that carries an error key is reported, and the user
                    // then sees the generic try-later label.
                    Sentry.captureException(ErrorException(errorModel.toString()))
                    SpaAction.CloseAndShowErrorMessage(
                        message = labelHelper.getLabel("mobile.spa.error_try_later.title")
                    )
                }
            }
            is SpaAction.LogoutFromSpa -> {
                // Stored user data is cleared before LogoutFinished is emitted, so the receiver
                // sees the cleared state.
                clearUserDataUseCase.invoke()
                SpaAction.LogoutFinished
            }
            is SpaAction.OnChatClicked -> {
                getUserDataAndOpenChat()
            }
            is SpaAction.OnUpdateButtonClicked -> {
                // Points the store at the system WebView package so the user can update the
                // component that failed the version gate.
                SpaAction.OpenPlayMarketApp("com.google.android.webview")
            }
            is SpaAction.OnClosePressed -> {
                // User data is refreshed and the close is tracked; the null result leaves the
                // actual closing to the caller.
                updateUserData()
                sendAnalyticsEvent.invoke(AnalyticsEvent.CloseSpaPage(fromIcon = true))
                null
            }
            is SpaAction.OnBackPressed -> {
                updateUserData()
                sendAnalyticsEvent.invoke(AnalyticsEvent.CloseSpaPage(fromIcon = false))
                null
            }
            is SpaAction.ReceiveAnalyticsEvent -> {
                // Failures in parsing or in sending are logged and reported only. The branch
                // returns null either way, so a bad event never affects the screen.
                runCatching {
                    val eventModel = Gson().fromJson(
                        action.json,
                        SpaAnalyticsEventModel::class.java
                    )
                    val event = AnalyticsEvent.Unknown(eventModel.eventName, eventModel.eventParams)
                    sendAnalyticsEvent.invoke(event)
                }.onFailure {
                    Timber.e(it)
                    Sentry.captureException(it)
                }
                null
            }
            is SpaAction.OnPageRendered -> {
                // Kept only for the rendering duration in the loaded event.
                renderSpaTimestamp = System.currentTimeMillis()
                null
            }
            is SpaAction.OnPageLoaded -> {
                sendLoadedSpaEvent(action.pageName)
                null
            }
            is SpaAction.ReceiveNavigateTo -> {
                // Only the "accounts" target leads anywhere; any other value is ignored.
                when (action.value) {
                    "accounts" -> {
                        SpaAction.OpenMainScreen
                    }
                    else -> null
                }
            }
            is SpaAction.OnUserBlocked -> {
                eventBus.handleEvent(EventBusModel.UserBlocked(isFromSpa = true))
                null
            }
            is SpaAction.OnWebViewReceivedError -> {
                // After the first error, repeated errors return null, so the error stub is shown
                // and tracked once.
                if (!isWebViewErrorReceived) {
                    isWebViewErrorReceived = true
                    sendAnalyticsEvent.invoke(AnalyticsEvent.ShowSpaErrorStub)
                    SpaAction.HideWebViewAndShowError
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Trims the user agent to the part from "AppleWebKit" onward. For example, "Mozilla/5.0
     * (Linux) AppleWebKit/537.36 Chrome/120" becomes "AppleWebKit/537.36 Chrome/120"; a user agent
     * without that token gives an empty string.
     */
    private fun getCurrentUserAgent(): String {
        val webKitIndex = currentSpaDeviceModel.userAgent.indexOf("AppleWebKit")
        return if (webKitIndex != -1) {
            currentSpaDeviceModel.userAgent.substring(webKitIndex)
        } else {
            ""
        }
    }

    /**
     * A Failure result, a blank URL or a thrown exception all fall back to getFullSsoUrl. A
     * success that also carries errors still opens the page, but with an error message attached.
     */
    private suspend fun getFullUrl(spaArgument: SpaArgument): SpaAction {
        return runCatching {
            when (val spaUrlResult = getFullSpaUseCase.execute(spaArgument)) {
                is Result.Failure -> {
                    getFullSsoUrl(spaArgument)
                }
                is Result.Success -> {
                    val url = spaUrlResult.value
                    if (url.isNotBlank()) {
                        // The URL is stamped before the cookies are built, so the time spent
                        // building cookies falls outside the SSO duration.
                        downloadSsoTimestamp = System.currentTimeMillis()
                        if (spaUrlResult.errors.isNullOrEmpty()) {
                            SpaAction.GetFullUrlSuccess(url = url, cookieModel = getSpaCookies(url))
                        } else {
                            SpaAction.GetFullUrlSuccessWithError(
                                url = url,
                                cookieModel = getSpaCookies(url),
                                message = spaUrlResult.errors.toErrorMessage(
                                )
                            )
                        }
                    } else {
                        getFullSsoUrl(spaArgument)
                    }
                }
            }
        }.onFailure {
            // A thrown exception is logged and reported here, and getOrElse then retries through
            // the SSO path.
            Timber.e(it)
            Sentry.captureException(it)
        }.getOrElse { getFullSsoUrl(spaArgument) }
    }

    /**
     * Last step of URL resolution: every path ends in GetFullUrlSuccess,
     * GetFullUrlSuccessWithError or GetFullUrlFailed. Errors from the server are preferred over
     * the default label as the failure message.
     */
    private suspend fun getFullSsoUrl(spaArgument: SpaArgument): SpaAction {
        return runCatching {
            val spaArgumentResult = getSsoSpaUseCase.execute(spaArgument)
            when (spaArgumentResult) {
                is Result.Failure -> {
                    SpaAction.GetFullUrlFailed(
                        errorMessage = spaArgumentResult.errors.toErrorMessage()
                    )
                }
                is Result.Success -> {
                    val url = spaArgumentResult.value
                    val errors = spaArgumentResult.errors
                    if (url.isNotBlank()) {
                        downloadSsoTimestamp = System.currentTimeMillis()
                        if (errors.isNullOrEmpty()) {
                            SpaAction.GetFullUrlSuccess(url = url, cookieModel = getSpaCookies(url))
                        } else {
                            SpaAction.GetFullUrlSuccessWithError(
                                url = url,
                                cookieModel = getSpaCookies(url),
                                message = errors.toErrorMessage()
                            )
                        }
                    } else {
                        // A blank URL with no errors still fails, but with the default error
                        // label, so the user always gets a message.
                        if (errors.isNullOrEmpty()) {
                            SpaAction.GetFullUrlFailed(
                                errorMessage = labelHelper.getLabel("mobile.error.default")
                            )
                        } else {
                            SpaAction.GetFullUrlFailed(errorMessage = errors.toErrorMessage())
                        }
                    }
                }
            }
        }.onFailure {
            Timber.e(it)
            Sentry.captureException(it)
        }.getOrElse {
            SpaAction.GetFullUrlFailed(errorMessage = labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * All three durations are measured from startTimestamp. The loading duration uses the moment
     * this is called, while the other two use the stored timestamps, so a missing stamp gives a
     * negative value.
     */
    private suspend fun sendLoadedSpaEvent(pageName: String?) {
        if (!isDownloadSpaTimeSent) {
            val event = AnalyticsEvent.SpaLoaded(
                userAgent = getCurrentUserAgent(),
                isWiFiConnected = currentSpaDeviceModel.isWiFiConnected,
                ssoLoadingDuration = startTimestamp.elapsedMillis(downloadSsoTimestamp),
                spaLoadingDuration = startTimestamp.elapsedMillis(System.currentTimeMillis()),
                spaRenderingDuration = startTimestamp.elapsedMillis(renderSpaTimestamp),
                pageName = pageName.orEmpty(),
            )
            sendAnalyticsEvent.invoke(event)
            isDownloadSpaTimeSent = true
        }
    }

    /**
     * The result is sent as a string. For example, a start of 1000 and an end of 1450 give "450".
     */
    private fun Long.elapsedMillis(until: Long) = (until - this).toString()

    /**
     * Sent at open time, so the user agent comes from the device model stored just before this
     * call.
     */
    private suspend fun sendOpenedSpaEvent(spaSectionName: String) {
        val event = AnalyticsEvent.SpaOpened(
            userAgent = getCurrentUserAgent(),
            endpoint = spaSectionName
        )
        sendAnalyticsEvent.invoke(event)
    }

    /**
     * Any non-success result from loading the user gives an error action instead of a chat with no
     * visitor details.
     */
    private suspend fun getUserDataAndOpenChat(): SpaAction {
        val result = getUserDataUseCase.getUser()
        return if (result is Result.Success) {
            // The custom chat parameters join the user's labels into one comma-separated string
            // alongside the user code and a fixed instance name.
            SpaAction.OpenChat(
                licenceNumber = defaultPreference.getChatKey(),
                groupId = RemoteConfig.getLiveChatGroupId(),
                visitorName = result.value.firstName,
                visitorEmail = result.value.email,
                customParams = hashMapOf(
                    "user_code" to result.value.code,
                    "chat_instance" to "AndroidApp",
                    "user_labels" to AppUtils.joinWithComma(result.value.userLabels)
                )
            )
        } else {
            SpaAction.ShowOpenChatError(
                message = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * Builds the mode config and the identifier cookies for the page, plus a base URL made of
     * scheme and host only, for scoping those cookies.
     */
    private fun getSpaCookies(url: String): SpaCookieModel {
        val config = JSONObject()
        config.put("mode", "mobile")
        // Both device themes currently map to the main SPA theme
        val theme = if (currentSpaDeviceModel.isLightTheme) {
            "main"
        } else {
            "main"
        }
        config.put("theme", theme)
        config.put("device", "android-native")
        // If the advertising ID cannot be read, the cookie is still sent, with an empty value.
        val advertisingId = runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
        }.onFailure {
            Timber.e(it)
            Sentry.captureException(it)
        }.getOrDefault(defaultValue = "")
        // These AppsFlyer values may be null; getPreparedCookie turns null into an empty value.
        val appsFlyerUID = appsFlyer.getAppsFlyerUID(context)
        val outOfStore = appsFlyer.getOutOfStore(context)
        val attributionId = appsFlyer.getAttributionId(context)

        val cookies = getCookiesList(
            config = config,
            advertisingId = advertisingId,
            appsFlyerUID = appsFlyerUID,
            outOfStore = outOfStore,
            attributionId = attributionId
        )

        return SpaCookieModel(
            baseUrl = runCatching {
                // The URL is cut before the first "{" because a literal brace makes URI.create
                // throw. Any other parse failure leaves the base URL empty.
                val uri = URI.create(url.substringBefore("{"))
                "${uri.scheme}://${uri.host}"
            }.getOrDefault(defaultValue = ""),
            cookiesList = cookies
        )
    }

    /**
     * Always returns eight fixed cookies in a set order, then the mode-config cookie when the
     * mobile layout is needed, then the two push cookies: ten or eleven entries.
     */
    private fun getCookiesList(
        config: JSONObject,
        advertisingId: String,
        appsFlyerUID: String?,
        outOfStore: String?,
        attributionId: String?
    ): MutableList<String> {
        // The refresh token value has attributes appended, so that entry reads
        // "refresh_token=<token>; Secure; HttpOnly;" once getPreparedCookie adds the final
        // semicolon.
        val cookies = mutableListOf(
            getPreparedCookie(
                name = "AdvertisingId",
                value = advertisingId
            ),
            getPreparedCookie(
                name = "AppsFlyerUid",
                value = appsFlyerUID
            ),
            getPreparedCookie(
                name = "application_id",
                value = "com.stopwatch.ex.rev"
            ),
            getPreparedCookie(
                name = "application_bundle_id",
                value = "com.stopwatch.ex.rev"
            ),
            getPreparedCookie(
                name = "OutOfStore",
                value = outOfStore
            ),
            getPreparedCookie(
                name = "AttributionId",
                value = attributionId
            ),
            getPreparedCookie(
                name = "OS",
                value = "Android"
            ),
            getPreparedCookie(
                name = "refresh_token",
                value = "${defaultPreference.getRefreshToken()}; Secure; HttpOnly"
            )
        )

        // Only the mobile layout receives the JSON mode, theme and device config; otherwise the
        // page keeps its own defaults.
        if (needOpenMobileLayout) {
            cookies.add(
                getPreparedCookie(
                    name = "mode-config",
                    value = config.toString()
                )
            )
        }

        val appsFlyerPushParams = getAppsFlyerPushParams()
        cookies.addAll(appsFlyerPushParams)

        return cookies
    }

    /**
     * The push campaign values come from preferences through the AppsFlyer mapper, and a missing
     * value becomes an empty cookie.
     */
    private fun getAppsFlyerPushParams(): List<String> {
        val model = defaultPreference.toAppsFlyerAdditionalModel()
        return listOf(
            getPreparedCookie("media_push", model.mediaSourcePush),
            getPreparedCookie("campaign_push", model.campaignPush)
        )
    }

    /**
     * Formats one cookie as name=value followed by a semicolon. For example, ("OS", "Android")
     * gives "OS=Android;" and a null value gives "OS=;".
     */
    private fun getPreparedCookie(name: String, value: String?): String {
        return "$name=${value.orEmpty()};"
    }

    /**
     * User data is refreshed before the message is picked. An unknown code still closes the page,
     * just with an empty success message.
     */
    private suspend fun updateUserAndCloseSpa(spaMessage: String): SpaAction {
        updateUserData()
        val message = when (spaMessage) {
            "SUCCESSFUL_DEPOSIT_OPERATION" -> {
                labelHelper.getLabel("mobile.spa.successful_deposit_operation")
            }
            "SUCCESSFUL_WITHDRAWAL_OPERATION" -> {
                labelHelper.getLabel("mobile.spa.successful_withdrawal_operation")
            }
            "SUCCESSFUL_INTERNAL_TRANSFER_OPERATION" -> {
                labelHelper.getLabel("mobile.spa.successful_internal_transfer_operation")
            }
            "SUCCESSFUL_EXTERNAL_TRANSFER_OPERATION" -> {
                labelHelper.getLabel("mobile.spa.successful_external_transfer_operation")
            }
            "SUCCESSFUL_CHANGE_RESIDENCE" -> {
                labelHelper.getLabel("mobile.spa.successful_change_residence")
            }
            "SUCCESSFUL_CHANGE_CONTACT_INFO" -> {
                labelHelper.getLabel("mobile.spa.successful_change_contact_info")
            }
            "SUCCESSFUL_SECURITY_CHANGE" -> {
                labelHelper.getLabel("mobile.spa.successful_security_settings")
            }
            else -> ""
        }
        return SpaAction.CloseAndShowSuccessMessage(message)
    }

    /**
     * Failures are swallowed after logging, so callers always go on to their next step whether or
     * not the refresh worked.
     */
    private suspend fun updateUserData() {
        runCatching {
            updateUserDataUseCase.execute()
        }.onFailure {
            Timber.e(it)
            Sentry.captureException(it)
            Timber.e(it.cause)
        }
    }

    /**
     * The loading indicator is hidden whether or not the download succeeded.
     */
    private suspend fun downloadNewTranslations(): SpaAction {
        runCatching {
            downloadTranslationUseCase.repository.downloadAllTranslations()
        }.onFailure {
            Timber.e(it)
            Sentry.captureException(it)
            Timber.e(it.cause)
        }
        return SpaAction.HideLoading
    }

    /**
     * Returns false when the user agent has no Chrome token or no version after it, so agents that
     * cannot be read are never blocked.
     */
    private fun isWebKitLessThenCurrentVersion(
        userAgent: String,
        minVersion: String
    ): Boolean {
        val chromeStartInd = userAgent.indexOf("Chrome/")
        if (chromeStartInd == -1) {
            return false
        }
        val chromeInd = "Chrome/"
        // Takes the text after "Chrome/" up to the first space. For example, "Chrome/120.0.6099.43
        // Mobile" gives "120.0.6099.43", which is then compared with the remote minimum.
        val currentVersion = userAgent.substring(chromeStartInd + chromeInd.length)
            .substringBefore(" ")
        if (currentVersion.isBlank()) {
            return false
        }
        return AppUtils.isVersionOlder(currentVersion, minVersion)
    }
}
