/*
 * Maps app actions to Amplitude events. Most track methods pick a fixed event name, or take one
 * from the caller, build a property map from their arguments and pass both to trackAmplitudeEvent.
 * That method checks the isAmplitudeTrackingEnabled remote-config flag on each call, wraps the
 * data in a BaseEvent, adds the current app language as a user property and calls amplitude.track.
 * User data comes from currentUser, which rereads the repository cache on each access. Three click
 * methods call setUserId before sending, and two methods never reach trackAmplitudeEvent: one only
 * sets the user id and one sets a user property through identify. Null inputs usually become empty
 * strings, and booleans and Longs usually become strings.
 */
package analytics

import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import locale.LocaleHelper
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import tracking.MapBasedAnalyticsTracker
import app.domain.grace.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
/**
 * Sends the app's analytics events and user properties to Amplitude.
 */
class AnalyticsTracker(
    private val userRepository: UserRepositoryContract,
    private val amplitude: Amplitude,
    private val localeHelper: LocaleHelper,
    private val defaultPreference: DefaultPreference,
) : MapBasedAnalyticsTracker() {

    /**
     * Resolved on every access from the repository's cached user. A Failure yields null.
     */
    val currentUser: UserModel?
        get() = when (val cachedUser = userRepository.getCachedUser()) {
            is Result.Success<UserModel> -> cachedUser.value
            is Result.Failure -> null
        }

    /**
     * Sends no event, so the remote-config flag checked in trackAmplitudeEvent does not apply
     * here. The id is set on the Amplitude client, which attaches it to events tracked afterwards.
     */
    override fun trackUserUpdated() {
        // With no cached user the id becomes an empty string rather than null. currentUser is read
        // on each call, so this sends the id of the user cached at that moment.
        amplitude.setUserId(currentUser?.id.orEmpty())
    }

    /**
     * A null spaLinkType is sent as an empty string, so the spa_link_type key is present on every
     * event of this kind. userAgent is passed through unchanged.
     */
    override fun trackSpaOpened(userAgent: String, spaLinkType: String?) = trackAmplitudeEvent(
        eventName = "Opened spa screen",
        params = mapOf(
            "spa_link_type" to spaLinkType.orEmpty(),
            "user_agent" to userAgent,
        ),
    )

    /**
     * The three durations arrive already formatted as strings and are forwarded unchanged, so
     * their unit and format are whatever the caller produced. ssoLoadingDuration goes under its
     * own sso_loading_duration key.
     */
    override fun trackSpaLoaded(
        userAgent: String,
        flag: Boolean,
        ssoLoadingDuration: String,
        spaLoadingDuration: String,
        spaRenderingDuration: String,
        pageName: String
    ) = trackAmplitudeEvent(
        eventName = "Loaded spa screen",
        params = mapOf(
            "spa_loading_duration" to spaLoadingDuration,
            "sso_loading_duration" to ssoLoadingDuration,
            "spa_rendering_duration" to spaRenderingDuration,
            "user_agent" to userAgent,
            "page_name" to pageName,
        ),
    )

    /**
     * The country is read from the cached user at send time. When no user is cached, the safe-call
     * chain yields null and country_of_residence is sent as an empty string.
     */
    override fun trackShowSpaErrorStub() = trackAmplitudeEvent(
        eventName = "SPA something went wrong ",
        params = mapOf("country_of_residence" to currentUser?.country?.name.orEmpty()),
    )

    /**
     * The event name comes from the caller, so one method serves several tabs. trades_amount stays
     * an Int rather than a string, and account_type is taken from serverType. With a null model
     * and tradesAmount 3, the map holds trades_amount 3 plus three empty strings.
     */
    override fun trackOpenedTabWithPositions(
        accountAnalyticsModel: AccountAnalyticsModel?,
        eventName: String,
        tradesAmount: Int
    ) = trackAmplitudeEvent(
        eventName = eventName,
        params = mapOf(
            "trades_amount" to tradesAmount,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
        ),
    )

    /**
     * loadingDuration is forwarded as given under loading_duration. trackAllEventsLoadingDuration
     * uses the same key, so the two are told apart only by event name.
     */
    override fun trackAllNewsLoadingDuration(loadingDuration: String) = trackAmplitudeEvent(
        eventName = "Opened all news screen",
        params = mapOf("loading_duration" to loadingDuration),
    )

    /**
     * The news argument is sent under the key where, next to the title and date strings exactly as
     * passed.
     */
    override fun trackClickOnNewsCard(title: String, date: String, news: String) = trackAmplitudeEvent(
        eventName = "Click on the news card",
        params = mapOf(
            "title" to title,
            "date" to date,
            "where" to news,
        ),
    )

    /**
     * Events with no arguments pass only a name. params then stays null and trackAmplitudeEvent
     * sets no event properties, but the language user property is still added.
     */
    override fun trackOpenedPersonalInfoRequiredStub() = trackAmplitudeEvent(eventName = "Opened personal info required stub")

    override fun trackClickOnSourceLink() = trackAmplitudeEvent(eventName = "Click source link")

    override fun trackAllEventsLoadingDuration(loadingDuration: String) = trackAmplitudeEvent(
        eventName = "Opened all events screen",
        params = mapOf("loading_duration" to loadingDuration),
    )

    override fun trackOpenedNoEventsFoundScreen() = trackAmplitudeEvent(eventName = "Opened no events found screen")

    override fun trackOpenedNoNewsFoundScreen() = trackAmplitudeEvent(eventName = "Opened no news found screen")

    override fun trackOpenedRegistration() = trackAmplitudeEvent(eventName = "Opened registration screen")

    override fun trackOpenedRingBell() = trackAmplitudeEvent(eventName = "Opened ring bell")

    /**
     * cta is forwarded unchanged; an empty string is sent as is rather than replaced.
     */
    override fun trackClickOnNotificationButton(cta: String) = trackAmplitudeEvent(
        eventName = "Click on notif button",
        params = mapOf("cta" to cta),
    )

    override fun trackClickVerificationSection() = trackAmplitudeEvent(eventName = "Click on verification section")

    override fun trackClickPartnershipWidget() = trackAmplitudeEvent(eventName = "Click partnership widget")

    override fun trackClickGoToPartnerArea() = trackAmplitudeEvent(eventName = "Click go to partner area button")

    override fun trackOpenedAuthorization() = trackAmplitudeEvent(eventName = "Opened login screen")

    /**
     * Before sending, this method points Amplitude at the cached user's id, or an empty string
     * when none is cached. The click is therefore attributed to whichever user is cached at that
     * moment.
     */
    override fun trackClickDeposit(accountAnalyticsModel: AccountAnalyticsModel, type: String) {
        // This runs before trackAmplitudeEvent, so the id is in place when the event is tracked.
        // It also runs when the remote flag suppresses the event, so the id is updated either way.
        amplitude.setUserId(currentUser?.id.orEmpty())
        // Each model value goes through orEmpty, so a null becomes an empty string. account_type
        // comes from serverType, and type is passed unchanged.
        trackAmplitudeEvent(
            eventName = "Click deposit button",
            params = mapOf(
                "platform_type" to accountAnalyticsModel?.platform.orEmpty(),
                "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
                "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
                "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
                "type" to type,
            ),
        )
    }

    override fun trackOpenRegistration() = trackAmplitudeEvent(eventName = "Click get started button")

    override fun trackClickResetFilters(service: String) = trackAmplitudeEvent(
        eventName = "Click reset filters",
        params = mapOf("service" to service),
    )

    override fun trackClickProfileSettings() = trackAmplitudeEvent(eventName = "Click profile settings")

    override fun trackOpenedVerificationRequiredStub() = trackAmplitudeEvent(eventName = "Opened verification required stub")

    override fun trackClickProvidePersonalInfoRequiredStub() = trackAmplitudeEvent(eventName = "Click provide personal info button")

    /**
     * duration is turned into its decimal string, so 1500 is sent as "1500"; no unit is attached.
     */
    override fun trackOrderRejected(duration: Long) = trackAmplitudeEvent(
        eventName = "Order rejected",
        params = mapOf("duration" to duration.toString()),
    )

    override fun trackClickOnMarketsResetAllFilters(service: String) = trackAmplitudeEvent(
        eventName = "Click reset all",
        params = mapOf("service" to service),
    )

    /**
     * The caller's name and property map are forwarded without renaming keys or converting values.
     * trackAmplitudeEvent copies the map into the event.
     */
    override fun trackUnknown(eventName: String, params: Map<String, Any>) = trackAmplitudeEvent(
        eventName = eventName ?: "Unknown event",
        params = params,
    )

    override fun trackClickSwapFreeWidget() = trackAmplitudeEvent(eventName = "Click swap free widget")

    /**
     * Both booleans are sent as strings: isPartnerCodeUsed true and isLocalValidationPassed false
     * give "true" and "false". The country goes under country_of_residence.
     */
    override fun trackClickRegistration(
        country: String,
        isPartnerCodeUsed: Boolean,
        isLocalValidationPassed: Boolean
    ) = trackAmplitudeEvent(
        eventName = "Click register button",
        params = mapOf(
            "country_of_residence" to country.orEmpty(),
            "is_partner_code_used" to isPartnerCodeUsed.toString(),
            "is_local_validation_passed" to isLocalValidationPassed.toString(),
        ),
    )

    /**
     * fromIcon becomes "true" or "false" under from_icon.
     */
    override fun trackCloseSpaPage(fromIcon: Boolean) = trackAmplitudeEvent(
        eventName = "Close spa screen",
        params = mapOf("from_icon" to fromIcon.toString()),
    )

    override fun trackSetNotifications(fromPlace: String) = trackAmplitudeEvent(
        eventName = "Set notifications",
        params = mapOf("from_place" to fromPlace),
    )

    override fun trackCloseMarketsFilterDialog(service: String) = trackAmplitudeEvent(
        eventName = "Closed filter sheets",
        params = mapOf("service" to service),
    )

    override fun trackClickOnFilterIcon(service: String) = trackAmplitudeEvent(
        eventName = "Click on filter icon",
        params = mapOf("service" to service),
    )

    /**
     * The chosen type goes under authorization_type. trackChooseRegistrationType follows the same
     * pattern with the registration_type key.
     */
    override fun trackChooseAuthorizationType(type: String) = trackAmplitudeEvent(
        eventName = "Choose authorization type",
        params = mapOf("authorization_type" to type.orEmpty()),
    )

    override fun trackClickBiometricButton(title: String) = trackAmplitudeEvent(
        eventName = "Click on cta button",
        params = mapOf("title" to title),
    )

    override fun trackOpenAuthorization() = trackAmplitudeEvent(eventName = "Click main log in button")

    override fun trackChooseRegistrationType(type: String) = trackAmplitudeEvent(
        eventName = "Choose registration type",
        params = mapOf("registration_type" to type.orEmpty()),
    )

    override fun trackOpenNotificationSettings() =
        trackAmplitudeEvent(eventName = "Opened notification settings")

    override fun trackClickCopyPartnerLink() =
        trackAmplitudeEvent(eventName = "Click copy partner link")

    override fun trackAllowNotificationsClicked() = trackAmplitudeEvent(eventName = "Allow notifications")

    override fun trackNotAllowNotificationsClicked() = trackAmplitudeEvent(eventName = "Don't allow notifications")

    override fun trackClickLogin() = trackAmplitudeEvent(eventName = "Click login button")

    override fun trackClickCompleteVerificationStub() = trackAmplitudeEvent(eventName = "Click complete verification button")

    /**
     * campaign and media_source are read from DefaultPreference on each call, so the values stored
     * at that moment are sent. trackSuccessRegistration sends the same pair.
     */
    override fun trackOpenDeposit() = trackAmplitudeEvent(
        eventName = "Open deposit screen",
        params = mapOf(
            "campaign" to defaultPreference.getCampaign(),
            "media_source" to defaultPreference.getMediaSource(),
        ),
    )

    /**
     * A null type is sent as an empty string, so the type key is always present.
     * trackOpenCreateRepeatPin follows the same rule.
     */
    override fun trackOpenCreatePin(type: String?) = trackAmplitudeEvent(
        eventName = "Opened create pin code screen",
        params = mapOf("type" to type.orEmpty()),
    )

    override fun trackOpenCreateRepeatPin(type: String?) = trackAmplitudeEvent(
        eventName = "Opened repeat pin code screen",
        params = mapOf("type" to type.orEmpty()),
    )

    /**
     * accountType is forwarded under account_type as the caller gives it; no model is involved.
     */
    override fun trackOpenCreateAccountScreen(accountType: String) = trackAmplitudeEvent(
        eventName = "Open create account screen",
        params = mapOf("account_type" to accountType.orEmpty()),
    )

    /**
     * The model fields go in without orEmpty, so they are sent exactly as the model holds them.
     * trackClickTransfer and trackOpenAccountInfoBS use the same four keys.
     */
    override fun trackClickChangeBalance(accountModel: AccountAnalyticsModel, type: String) = trackAmplitudeEvent(
        eventName = "Click change balance button",
        params = mapOf(
            "platform_type" to accountModel.platform,
            "account_id" to accountModel.accountId,
            "server_name" to accountModel.serverName,
            "type" to type,
        ),
    )

    /**
     * The banner type goes under type. trackCloseBanner and trackClickVerificationBanner use the
     * same key.
     */
    override fun trackClickExpirationBanner(type: String) = trackAmplitudeEvent(
        eventName = "Click expiration banner",
        params = mapOf(
            "type" to type.orEmpty(),
        ),
    )

    override fun trackDeleteOrderSuccess(duration: Long) = trackAmplitudeEvent(
        eventName = "Delete order success",
        params = mapOf("duration" to duration.toString()),
    )

    /**
     * account_type here is taken from accountType, and the other account fields fall back to empty
     * strings when the model is null. duration is sent in string form, so 320 becomes "320".
     */
    override fun trackNewPositionOpened(
        accountAnalyticsModel: AccountAnalyticsModel?,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        volumeAmount: String,
        duration: Long,
    ) = trackAmplitudeEvent(
        eventName = "Position opened",
        params = mapOf(
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.accountType.orEmpty(),
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "volume_amount" to volumeAmount,
            "duration" to duration.toString(),
        ),
    )

    override fun trackClickSkipPersonalInfoRequiredStub() = trackAmplitudeEvent(eventName = "Click not now personal info button")

    override fun trackClickTransfer(accountModel: AccountAnalyticsModel, type: String) =
        trackAmplitudeEvent(
            eventName = "Click transfer button",
            params = mapOf(
                "platform_type" to accountModel.platform,
                "account_id" to accountModel.accountId,
                "server_name" to accountModel.serverName,
                "type" to type,
            ),
        )

    /**
     * Sends country, social network and the DefaultPreference campaign and media source together.
     * It also sends an email user property: AppUtils.sha256Hex applied to the cached user's email,
     * or to an empty string when no user is cached. trackAmplitudeEvent merges that property after
     * language.
     */
    override fun trackSuccessRegistration(
        countryOfResidence: String,
        isGoogle: Boolean,
        isFacebook: Boolean
    ) = trackAmplitudeEvent(
        eventName = "Success registration",
        params = mapOf(
            "country_of_residence" to countryOfResidence.orEmpty(),
            "social_network" to when {
                // Google is checked first, so when both flags are true the value is "google". When
                // both are false, the dash string is sent.
                isGoogle -> "google"
                isFacebook -> "facebook"
                else -> "—"
            },
            "campaign" to defaultPreference.getCampaign(),
            "media_source" to defaultPreference.getMediaSource(),
        ),
        userProperties = mapOf("email" to AppUtils.sha256Hex(currentUser?.email.orEmpty())),
    )

    /**
     * Old and new volume are forwarded as the caller's strings, so no difference is computed here.
     * The account fields fall back to empty strings when the model is null.
     */
    override fun trackChangedPositionVolumeDuringCreating(
        accountAnalyticsModel: AccountAnalyticsModel?,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        oldVolumeValue: String,
        newVolumeValue: String,
    ) = trackAmplitudeEvent(
        eventName = "Position volume changed",
        params = mapOf(
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.accountType.orEmpty(),
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "old_volume" to oldVolumeValue,
            "new_volume" to newVolumeValue,
        ),
    )

    /**
     * All four values are caller strings sent unchanged. accountId is passed in directly rather
     * than taken from a model or the cached user.
     */
    override fun trackSocketHasError(
        requestType: String,
        accountId: String,
        errorCode: String,
        errorName: String
    ) = trackAmplitudeEvent(
        eventName = "Request from MT has error",
        params = mapOf(
            "request_type" to requestType,
            "account_id" to accountId,
            "error_code" to errorCode,
            "error_name" to errorName,
        ),
    )

    /**
     * push and inbox are forwarded as the caller's strings.
     * trackChangeNotificationCategorySettings sends the same three keys under a different event
     * name.
     */
    override fun trackOpenedNotificationCategorySettings(category: String, push: String, inbox: String) = trackAmplitudeEvent(
        eventName = "Opened notif category settings",
        params = mapOf(
            "category" to category,
            "push" to push,
            "inbox" to inbox,
        ),
    )

    /**
     * The failure message goes under message. trackFailureCreateAccount uses the same key with its
     * own event name.
     */
    override fun trackFailureSignUp(message: String) = trackAmplitudeEvent(
        eventName = "Fail registration",
        params = mapOf("message" to message.orEmpty()),
    )

    override fun trackClickMenuIcon() = trackAmplitudeEvent(eventName = "Click menu icon")

    override fun trackOpenedMarketTradingView() = trackAmplitudeEvent(eventName = "Opened market trading view screen")

    /**
     * darkMode becomes "true" or "false" under dark_mode; trackOpenFirstScreen sends the same key.
     */
    override fun trackOpenSplashScreen(darkMode: Boolean) = trackAmplitudeEvent(
        eventName = "Open splash screen",
        params = mapOf(
            "dark_mode" to darkMode.toString(),
        ),
    )

    override fun trackOpenFirstScreen(darkMode: Boolean) = trackAmplitudeEvent(
        eventName = "Open first screen",
        params = mapOf("dark_mode" to darkMode.toString()),
    )

    /**
     * Sets a user property instead of tracking an event and bypasses trackAmplitudeEvent. It is
     * therefore sent regardless of the isAmplitudeTrackingEnabled flag, and without the language
     * property.
     */
    override fun trackSendInternetStatus(quality: String) {
        // The map form of identify stores internet_quality as a user property, and each call
        // overwrites the earlier value.
        amplitude.identify(mapOf("internet_quality" to quality))
    }

    /**
     * status is sent unchanged under status_as_is.
     */
    override fun trackClickOnDivesPermission(status: String) = trackAmplitudeEvent(
        eventName = "Click on device permission",
        params = mapOf("status_as_is" to status),
    )

    override fun trackClickLinkButton() = trackAmplitudeEvent(eventName = "Click link button")

    override fun trackOpenedBiometricFinishScreen() = trackAmplitudeEvent(eventName = "Opened all done screen")

    override fun trackOpenedLinkSocialMedia() = trackAmplitudeEvent(eventName = "Opened link social media screen")

    override fun trackClickMainPageMarketsItem() = trackAmplitudeEvent(eventName = "Click markets button")

    override fun trackClickMarketsShowMoreButton(service: String) = trackAmplitudeEvent(
        eventName = "Click markets show more",
        params = mapOf("service" to service),
    )

    override fun trackOpenedBiometricRequestScreen(type: String) = trackAmplitudeEvent(
        eventName = "Opened set up biometrics screen",
        params = mapOf("type" to type),
    )

    override fun trackClickMainPageTradeItem() = trackAmplitudeEvent(eventName = "Click trade item")

    /**
     * Account name, server type and currency fall back to empty strings when the model is null;
     * account_type carries serverType.
     */
    override fun trackOpenedCategoryTabOfInstruments(accountAnalyticsModel: AccountAnalyticsModel?) = trackAmplitudeEvent(
        eventName = "Opened tab on all symbols",
        params = mapOf(
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
        ),
    )

    /**
     * sendFromMethodName goes under method and instrumentAccess under symbol_access. The two
     * favorite events below reuse these keys, except symbol_access.
     */
    override fun trackOpenedOneSymbolScreen(
        accountAnalyticsModel: AccountAnalyticsModel?,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        instrumentAccess: String,
        sendFromMethodName: String,
    ) = trackAmplitudeEvent(
        eventName = "Opened one symbol screen",
        params = mapOf(
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "symbol_access" to instrumentAccess,
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "method" to sendFromMethodName,
        ),
    )

    override fun trackRemoveInstrumentFromFavorite(
        accountAnalyticsModel: AccountAnalyticsModel?,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        sendFromMethodName: String,
    ) = trackAmplitudeEvent(
        eventName = "Remove symbol from favorites",
        params = mapOf(
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "method" to sendFromMethodName,
        ),
    )

    override fun trackAddInstrumentToFavorite(
        accountAnalyticsModel: AccountAnalyticsModel?,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        sendFromMethodName: String,
    ) = trackAmplitudeEvent(
        eventName = "Add symbol to favorites",
        params = mapOf(
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "method" to sendFromMethodName,
        ),
    )

    override fun trackClickVerificationWidget() = trackAmplitudeEvent(eventName = "Click verification widget")

    /**
     * Uses the model's fields directly, with type passed unchanged.
     */
    override fun trackOpenAccountInfoBS(accountModel: AccountAnalyticsModel, type: String) =
        trackAmplitudeEvent(
            eventName = "Open account info bottom sheet",
            params = mapOf(
                "platform_type" to accountModel.platform,
                "account_id" to accountModel.accountId,
                "server_name" to accountModel.serverName,
                "type" to type,
            ),
        )

    /**
     * As in trackClickDeposit, the cached user's id is set before the event. This happens even
     * when the flag suppresses the event.
     */
    override fun trackClickWithdrawal(accountAnalyticsModel: AccountAnalyticsModel, type: String) {
        amplitude.setUserId(currentUser?.id.orEmpty())
        trackAmplitudeEvent(
            eventName = "Click withdrawal button",
            params = mapOf(
                "platform_type" to accountAnalyticsModel?.platform.orEmpty(),
                "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
                "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
                "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
                "type" to type,
            ),
        )
    }

    /**
     * Sends platform, account id and server name, but not the type key used by the other
     * account-button events.
     */
    override fun trackClickAccountInfoIcon(accountModel: AccountAnalyticsModel) = trackAmplitudeEvent(
        eventName = "Click account info icon",
        params = mapOf(
            "platform_type" to accountModel.platform,
            "account_id" to accountModel.accountId,
            "server_name" to accountModel.serverName,
        ),
    )

    /**
     * is_welcome is the toString of isWelcome, so a Boolean arrives as "true" or "false".
     */
    override fun trackSuccessCreateAccount(accountAnalyticsModel: AccountAnalyticsModel) = trackAmplitudeEvent(
        eventName = "Success create account screen",
        params = mapOf(
            "platform_type" to accountAnalyticsModel?.platform.orEmpty(),
            "account_id" to accountAnalyticsModel?.accountId.orEmpty(),
            "server_name" to accountAnalyticsModel?.serverName.orEmpty(),
            "is_welcome" to accountAnalyticsModel?.isWelcome.toString(),
        ),
    )

    override fun trackOpenAllAccountsDialog() = trackAmplitudeEvent(eventName = "Open accounts bottom sheet")

    /**
     * appLanguage is the caller's value. It is separate from the language user property that
     * trackAmplitudeEvent reads from LocaleHelper.
     */
    override fun trackOpenAccountScreen(appLanguage: String) = trackAmplitudeEvent(
        eventName = "Open accounts screen",
        params = mapOf("app_language" to appLanguage.orEmpty()),
    )

    /**
     * Sets the user id like the deposit and withdrawal clicks, then sends isSuccessful as a
     * string. The model fields go in without orEmpty.
     */
    override fun trackClickTrade(accountModel: AccountAnalyticsModel, type: String, isSuccessful: Boolean) {
        amplitude.setUserId(currentUser?.id.orEmpty())
        trackAmplitudeEvent(
            eventName = "Click trade button",
            params = mapOf(
                "is_successful" to isSuccessful.toString(),
                "platform_type" to accountModel.platform,
                "account_type" to accountModel.serverType,
                "account_name" to accountModel.accountName,
                "account_balance" to accountModel.accountBalance,
                "type" to type,
            ),
        )
    }

    override fun trackCloseBanner(type: String) = trackAmplitudeEvent(
        eventName = "Close banner",
        params = mapOf("type" to type.orEmpty()),
    )

    override fun trackClickVerificationBanner(type: String) = trackAmplitudeEvent(
        eventName = "Click verification banner",
        params = mapOf("type" to type.orEmpty()),
    )

    /**
     * The type argument is sent under spa_end_point, not under type.
     */
    override fun trackClickBannerButton(type: String) = trackAmplitudeEvent(
        eventName = "Click banner cta",
        params = mapOf("spa_end_point" to type),
    )

    override fun trackFailureCreateAccount(message: String) = trackAmplitudeEvent(
        eventName = "Fail create account screen",
        params = mapOf("message" to message.orEmpty()),
    )

    override fun trackChangeNotificationCategorySettings(category: String, push: String, inbox: String) = trackAmplitudeEvent(
        eventName = "Changed notif category settings",
        params = mapOf(
            "category" to category,
            "push" to push,
            "inbox" to inbox,
        ),
    )

    /**
     * category is sent under account_activity and notificationId under notifications_id.
     */
    override fun trackOpenInboxNotification(category: String, notificationId: String) = trackAmplitudeEvent(
        eventName = "Opened inbox notif",
        params = mapOf(
            "account_activity" to category,
            "notifications_id" to notificationId,
        ),
    )

    override fun trackClickOnMarketsApplyFiltersButton(service: String) = trackAmplitudeEvent(
        eventName = "Click apply button",
        params = mapOf("service" to service),
    )

    /**
     * Carries no volume. The confirm variant below adds volume_amount and trade_type to the same
     * keys.
     */
    override fun trackClickBuyOrSellTradeButton(
        accountAnalyticsModel: AccountAnalyticsModel?,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
    ) = trackAmplitudeEvent(
        eventName = "Click buy/sell button",
        params = mapOf(
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.accountType.orEmpty(),
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
        ),
    )

    override fun trackClickConfirmBuyOrSellTradeButton(
        accountAnalyticsModel: AccountAnalyticsModel?,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        volumeAmount: String,
        tradeOrderType: String,
    ) = trackAmplitudeEvent(
        eventName = "Click confirm buy/sell button",
        params = mapOf(
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.accountType.orEmpty(),
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "volume_amount" to volumeAmount,
            "trade_type" to tradeOrderType,
        ),
    )

    /**
     * has_tp and has_sl are sent as Booleans, not as strings like the other flags in this class.
     * account_type is serverType here, and the swap is included.
     */
    override fun trackClickConfirmClosePosition(
        accountAnalyticsModel: AccountAnalyticsModel?,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        positionVolume: String,
        positionPnl: String,
        positionSwap: String,
        positionClosePrice: String,
        hasTp: Boolean,
        hasSl: Boolean,
    ) = trackAmplitudeEvent(
        eventName = "Click confirm close position",
        params = mapOf(
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "close_position_volume" to positionVolume,
            "close_position_pnl" to positionPnl,
            "close_position_swap" to positionSwap,
            "close_price" to positionClosePrice,
            "has_tp" to hasTp,
            "has_sl" to hasSl,
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
        ),
    )

    /**
     * Uses the same keys as the confirm event, plus method from sendFromMethodName placed first in
     * the map.
     */
    override fun trackClickClosePosition(
        accountAnalyticsModel: AccountAnalyticsModel?,
        sendFromMethodName: String,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        positionVolume: String,
        positionPnl: String,
        positionSwap: String,
        positionClosePrice: String,
        hasTp: Boolean,
        hasSl: Boolean,
    ) = trackAmplitudeEvent(
        eventName = "Click close position",
        params = mapOf(
            "method" to sendFromMethodName,
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.serverType.orEmpty(),
            "close_position_volume" to positionVolume,
            "close_position_pnl" to positionPnl,
            "close_position_swap" to positionSwap,
            "close_price" to positionClosePrice,
            "has_tp" to hasTp,
            "has_sl" to hasSl,
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
        ),
    )

    /**
     * Differs from the close-click events: account_type comes from accountType, close_position_pnl
     * comes from closePositionProfit, no swap is sent, and duration is added as a string.
     */
    override fun trackPositionClosed(
        accountAnalyticsModel: AccountAnalyticsModel?,
        positionDirection: String,
        instrumentDisplayName: String,
        instrumentSystemName: String,
        closePositionVolume: String,
        closePositionProfit: String,
        closePositionPrice: String,
        hasTp: Boolean,
        hasSl: Boolean,
        duration: Long,
    ) = trackAmplitudeEvent(
        eventName = "Position closed",
        params = mapOf(
            "direction" to positionDirection,
            "symbol_display_name" to instrumentDisplayName,
            "symbol_system_name" to instrumentSystemName,
            "account_name" to accountAnalyticsModel?.accountName.orEmpty(),
            "account_type" to accountAnalyticsModel?.accountType.orEmpty(),
            "close_position_volume" to closePositionVolume,
            "close_position_pnl" to closePositionProfit,
            "close_price" to closePositionPrice,
            "has_tp" to hasTp,
            "has_sl" to hasSl,
            "account_leverage" to accountAnalyticsModel?.accountLeverage.orEmpty(),
            "account_margin_level" to accountAnalyticsModel?.accountMarginLevel.orEmpty(),
            "account_balance" to accountAnalyticsModel?.accountBalance.orEmpty(),
            "account_currency" to accountAnalyticsModel?.accountCurrency.orEmpty(),
            "duration" to duration.toString(),
        ),
    )

    /**
     * Sends the event only while the "isAmplitudeTrackingEnabled" flag is on; the current
     * app language is always added to the user properties.
     */
    fun trackAmplitudeEvent(
        eventName: String,
        params: Map<String, Any?>? = null,
        userProperties: Map<String, Any?>? = null,
    ) {
        // The flag is read from the FirebaseRemoteConfig singleton on every call, so an activated
        // change applies to the next event. When the flag is false, or unset and falling back to
        // the library's false default, the event is dropped, not queued.
        if (FirebaseRemoteConfig.getInstance().getBoolean("isAmplitudeTrackingEnabled")) {
            // A new BaseEvent is built for each call, so no properties carry over between events.
            val event = BaseEvent()
            event.eventType = eventName
            // toMutableMap copies params into a new map, so later changes to the caller's map do
            // not reach the event. A null params leaves eventProperties null.
            event.eventProperties = params?.toMutableMap()
            // language is put first and the caller's userProperties are copied over it, so a
            // caller key named language would replace it. With language "en" and an email
            // property, the event gets both keys.
            event.userProperties = mutableMapOf<String, Any?>("language" to localeHelper.getCurrentLanguage()).apply {
                userProperties?.let { putAll(it) }
            }
            // Reached only when the flag is on; no other method in this class calls
            // amplitude.track.
            amplitude.track(event)
        }
    }
}
