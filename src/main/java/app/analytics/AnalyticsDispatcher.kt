/*
 * Fans each analytics event out to every registered AnalyticsTracker. A caller hands an
 * AnalyticsEvent to track. The when there matches the event's concrete subtype and pulls out its
 * fields. It then calls one private log helper, or for a few subtypes loops over the trackers
 * inline, so that each tracker gets the matching track method with those fields. The class keeps
 * no state besides the tracker list given at construction, so calls do not depend on order. The
 * only coupling between events is that trackers are invoked one after another on the calling
 * thread.
 */
package app.analytics

import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel
import app.analytics2.AnalyticsTracker

/**
 * Trackers are called in list order for every event. With an empty list, track does no work and
 * still reports success. The list is only read, never changed, so any synchronisation of tracker
 * state is left to the trackers themselves.
 */
class AnalyticsDispatcher(private val listeners: List<AnalyticsTracker>) : AnalyticsLogger {

    /**
     * Reports Result.Success(Unit) whenever every tracker call returns normally, so callers cannot
     * tell which trackers accepted the event. If a tracker throws, forEach stops at that tracker,
     * later trackers miss the event, and the exception leaves track instead of a result. For
     * example, with trackers [A, B, C] where B throws, only A records the event.
     */
    override fun track(event: AnalyticsEvent): Result.Success<Unit> {
        // This when is used as a statement, and each branch tests the subtype with is. An
        // AnalyticsEvent subtype that has no branch here reaches no tracker and still yields
        // Success below. Adding a new event therefore needs a branch here, a matching method on
        // AnalyticsTracker and, by the pattern of this class, a log helper. The
        // SocketStatusReceived branch and the last four branches call the trackers directly. The
        // outcome is the same: each tracker gets one call.
        when (event) {
            is AnalyticsEvent.OpenFirstScreen -> logOpenFirstScreen(event.isDarkMode)
            is AnalyticsEvent.OpenAuthorization -> logOpenAuthorization()
            is AnalyticsEvent.SuccessAuthorization -> logSuccessAuthorization()
            is AnalyticsEvent.OpenAllAccountsDialog -> logOpenAllAccountsDialog()
            is AnalyticsEvent.ClickAccountCard -> logClickAccountCard()
            is AnalyticsEvent.OpenDeposit -> logOpenDeposit()
            is AnalyticsEvent.SuccessOpenAccount -> logSuccessOpenAccount()
            is AnalyticsEvent.FailureSignIn -> logFailureSignIn(event.error)
            is AnalyticsEvent.FailureSignUp -> logFailureSignUp(event.error)
            is AnalyticsEvent.OpenRegistration -> logOpenRegistration()
            is AnalyticsEvent.OpenedAuthorization -> logOpenedAuthorization()
            is AnalyticsEvent.ClickLogin -> logClickLogin()
            is AnalyticsEvent.OpenedRegistration -> logOpenedRegistration()
            is AnalyticsEvent.OpenedMarketTradingView -> logOpenMarketTradingView()
            is AnalyticsEvent.OpenedLinkSocialMedia -> logOpenedLinkSocialMedia()
            is AnalyticsEvent.ClickLinkButton -> logClickLinkButton()
            is AnalyticsEvent.CloseSpaPage -> logCloseSpaPage(event.fromIcon)
            is AnalyticsEvent.ShowSpaErrorStub -> logShowSpaErrorStub()
            is AnalyticsEvent.ClickMenuIcon -> logClickMenuIcon()
            is AnalyticsEvent.OpenMenuIcon -> logOpenMenuIcon()
            is AnalyticsEvent.ClickProfileSettings -> logClickProfileSettings()
            is AnalyticsEvent.ClickSwapFreeWidget -> logClickSwapFreeWidget()
            is AnalyticsEvent.ClickPartnershipWidget -> logClickPartnershipWidget()
            is AnalyticsEvent.ClickVerificationWidget -> logClickVerificationWidget()
            is AnalyticsEvent.ClickCopyPartnerLink -> logClickCopyPartnerLink()
            is AnalyticsEvent.ClickGoToPartnerArea -> logClickGoToPartnerArea()
            is AnalyticsEvent.OpenedProfileSettingsScreen -> logOpenedProfileSettingsScreen()
            is AnalyticsEvent.ClickVerificationSection -> logClickVerificationSection()
            is AnalyticsEvent.ClickRegistration -> logClickRegistration(event.country, event.isPartnerCodeUsed, event.isLocalValidationPassed)
            is AnalyticsEvent.SpaOpened -> logSpaOpened(event.userAgent, event.endpoint)
            is AnalyticsEvent.SpaLoaded -> logSpaLoaded(event.userAgent, event.isWiFiConnected, event.ssoLoadingDuration, event.spaLoadingDuration, event.spaRenderingDuration, event.pageName)
            is AnalyticsEvent.OpenSplashScreen -> logOpenSplashScreen(event.isDarkMode)
            is AnalyticsEvent.ChooseRegistrationType -> logChooseRegistrationType(event.type)
            is AnalyticsEvent.ChooseAuthorizationType -> logChooseAuthorizationType(event.type)
            is AnalyticsEvent.SuccessRegistration -> logSuccessRegistration(event.country, event.usedGoogle, event.usedFacebook)
            is AnalyticsEvent.ClickTrade -> logClickTrade(event.accountModel, event.type, event.isSuccessful)
            is AnalyticsEvent.ClickDeposit -> logClickDeposit(event.accountModel, event.type)
            is AnalyticsEvent.ClickWithdrawal -> logClickWithdrawal(event.accountModel, event.type)
            is AnalyticsEvent.OpenCreateAccountScreen -> logOpenCreateAccountScreen(event.type)
            is AnalyticsEvent.SuccessCreateAccount -> logSuccessCreateAccount(event.accountModel)
            is AnalyticsEvent.FailureCreateAccount -> logFailureCreateAccount(event.message)
            is AnalyticsEvent.OpenAccountScreen -> logOpenAccountScreen(event.language)
            is AnalyticsEvent.OpenCreatePin -> logOpenCreatePin(event.type)
            is AnalyticsEvent.OpenCreateRepeatPin -> logOpenCreateRepeatPin(event.type)
            is AnalyticsEvent.ClickAccountInfoIcon -> logClickAccountInfoIcon(event.accountModel)
            is AnalyticsEvent.OpenAccountInfoBS -> logOpenAccountInfoBS(event.accountModel, event.type)
            is AnalyticsEvent.ClickChangeBalance -> logClickChangeBalance(event.accountModel, event.type)
            is AnalyticsEvent.ClickTransfer -> logClickTransfer(event.accountModel, event.type)
            is AnalyticsEvent.CloseBanner -> logCloseBanner(event.type)
            is AnalyticsEvent.ClickVerificationBanner -> logClickVerificationBanner(event.type)
            is AnalyticsEvent.ClickExpirationBanner -> logClickExpirationBanner(event.type)
            is AnalyticsEvent.ClickPromoBanner -> logClickPromoBanner(event.id)
            is AnalyticsEvent.ClickBannerButton -> logClickBannerButton(event.endpoint)
            is AnalyticsEvent.OpenPromoBanner -> logOpenPromoBanner(event.id)
            is AnalyticsEvent.UserUpdated -> logUserUpdated()
            is AnalyticsEvent.ClickBiometricButton -> logClickBiometricButton(event.title)
            is AnalyticsEvent.OpenedBiometricFinishScreen -> logOpenedBiometricFinishScreen()
            is AnalyticsEvent.OpenedPersonalInfoRequiredStub -> logOpenedPersonalInfoRequiredStub()
            is AnalyticsEvent.OpenedVerificationRequiredStub -> logOpenedVerificationRequiredStub()
            is AnalyticsEvent.ClickProvidePersonalInfoRequiredStub -> logClickProvidePersonalInfoRequiredStub()
            is AnalyticsEvent.ClickSkipPersonalInfoRequiredStub -> logClickSkipPersonalInfoRequiredStub()
            is AnalyticsEvent.ClickCompleteVerificationStub -> logClickCompleteVerificationStub()
            is AnalyticsEvent.ClickMainPageMarketsItem -> logClickMainPageMarketsItem()
            is AnalyticsEvent.ClickMarketsShowMoreButton -> logClickMarketsShowMoreButton(event.service)
            is AnalyticsEvent.ClickOnFilterIcon -> logClickOnFilterIcon(event.service)
            is AnalyticsEvent.AllEventsLoadingDuration -> logAllEventsLoadingDuration(event.loadingDuration)
            is AnalyticsEvent.AllNewsLoadingDuration -> logAllNewsLoadingDuration(event.loadingDuration)
            is AnalyticsEvent.CloseMarketsFilterDialog -> logCloseMarketsFilterDialog(event.service)
            is AnalyticsEvent.ClickOnMarketsResetAllFilters -> logClickOnMarketsResetAllFilters(event.service)
            is AnalyticsEvent.ClickOnMarketsApplyFiltersButton -> logClickOnMarketsApplyFiltersButton(event.service)
            is AnalyticsEvent.OpenedNoNewsFoundScreen -> logOpenedNoNewsFoundScreen()
            is AnalyticsEvent.OpenedNoEventsFoundScreen -> logOpenedNoEventsFoundScreen()
            is AnalyticsEvent.UserDataCleared -> logUserDataCleared()
            is AnalyticsEvent.ClickResetFilters -> logClickResetFilters(event.service)
            is AnalyticsEvent.ClickOnNewsCard -> logClickOnNewsCard(event.title, event.date, event.news)
            is AnalyticsEvent.ClickOnSourceLink -> logClickOnSourceLink()
            is AnalyticsEvent.ClickMainPageTradeItem -> logClickMainPageTradeItem()
            is AnalyticsEvent.OpenedBiometricRequestScreen -> logOpenedBiometricRequestScreen(event.type)
            is AnalyticsEvent.SocketHasError -> logSocketHasError(event.requestType, event.accountId, event.errorCode, event.errorName)
            is AnalyticsEvent.SocketClosed -> logSocketClosed(event.payloadStatistics, event.socketStatistics)
            is AnalyticsEvent.PositionClosed -> logPositionClosed(event.accountModel, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName, event.closePositionVolume, event.closePositionProfit, event.closePositionPrice, event.isPositionHasTakeProfit, event.isPositionHasStopLoss, event.openingDuration)
            is AnalyticsEvent.DeleteOrderSuccess -> logDeleteOrderSuccess(event.duration)
            is AnalyticsEvent.OrderRejected -> logOrderRejected(event.duration)
            is AnalyticsEvent.CheckMarketTimeFailed -> logCheckMarketTimeFailed(event.dueToServerTime)
            is AnalyticsEvent.Unknown -> logUnknown(event.eventName, event.eventParams)
            is AnalyticsEvent.AddInstrumentToFavorite -> logAddInstrumentToFavorite(event.accountModel, event.instrumentDisplayName, event.instrumentSystemName, event.sendFromMethodName)
            is AnalyticsEvent.RemoveInstrumentFromFavorite -> logRemoveInstrumentFromFavorite(event.accountModel, event.instrumentDisplayName, event.instrumentSystemName, event.sendFromMethodName)
            is AnalyticsEvent.OpenedCategoryTabOfInstruments -> logOpenedCategoryTabOfInstruments(event.accountModel)
            is AnalyticsEvent.OpenedOneSymbolScreen -> logOpenedOneSymbolScreen(event.accountModel, event.instrumentDisplayName, event.instrumentSystemName, event.instrumentAccess, event.sendFromMethodName)
            is AnalyticsEvent.OpenedTabWithPositions -> logOpenedTabWithPositions(event.accountModel, event.eventName, event.tradesAmount)
            is AnalyticsEvent.ClickClosePosition -> logClickClosePosition(event.accountModel, event.sendFromMethodName, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName, event.positionVolume, event.positionPnl, event.positionSwap, event.positionClosePrice, event.isPositionHasTakeProfit, event.isPositionHasStopLoss)
            is AnalyticsEvent.ClickConfirmClosePosition -> logClickConfirmClosePosition(event.accountModel, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName, event.positionVolume, event.positionPnl, event.positionSwap, event.positionClosePrice, event.isPositionHasTakeProfit, event.isPositionHasStopLoss)
            is AnalyticsEvent.AccountSelected -> logAccountSelected(event.accountModel)
            is AnalyticsEvent.SocketStatusReceived -> listeners.forEach { it.trackSocketStatusReceived(event.status) }
            is AnalyticsEvent.ClickBuyOrSellTradeButton -> logClickBuyOrSellTradeButton(event.accountModel, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName)
            is AnalyticsEvent.ChangedPositionVolumeDuringCreating -> logChangedPositionVolumeDuringCreating(event.accountModel, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName, event.oldVolumeValue, event.newVolumeValue)
            is AnalyticsEvent.ClickConfirmBuyOrSellTradeButton -> logClickConfirmBuyOrSellTradeButton(event.accountModel, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName, event.volumeAmount, event.tradeOrderType)
            is AnalyticsEvent.NewPositionOpened -> logNewPositionOpened(event.accountModel, event.positionDirection, event.instrumentDisplayName, event.instrumentSystemName, event.volumeAmount, event.openingDuration)
            is AnalyticsEvent.OnLanguageChanged -> logOnLanguageChanged(event.language)
            is AnalyticsEvent.OpenedRingBell -> logOpenedRingBell()
            is AnalyticsEvent.OpenInboxNotification -> logOpenInboxNotification(event.category, event.notificationId)
            is AnalyticsEvent.ClickOnDivesPermission -> logClickOnDivesPermission(event.status)
            is AnalyticsEvent.OpenedNotificationCategorySettings -> logOpenedNotificationCategorySettings(event.category, event.push, event.inbox)
            is AnalyticsEvent.ChangeNotificationCategorySettings -> logChangeNotificationCategorySettings(event.category, event.push, event.inbox)
            is AnalyticsEvent.ClickOnNotificationButton -> logClickOnNotificationButton(event.cta)
            is AnalyticsEvent.SetNotifications -> logSetNotifications(event.fromPlace)
            is AnalyticsEvent.OpenNotificationSettings -> listeners.forEach { it.trackOpenNotificationSettings() }
            is AnalyticsEvent.AllowNotificationsClicked -> listeners.forEach { it.trackAllowNotificationsClicked() }
            is AnalyticsEvent.NotAllowNotificationsClicked -> listeners.forEach { it.trackNotAllowNotificationsClicked() }
            is AnalyticsEvent.SendInternetStatus -> listeners.forEach { it.trackSendInternetStatus(event.quality) }
        }
        // Reached only after the when has finished, meaning every tracker call for this event
        // returned without throwing.
        return Result.Success(Unit)
    }

    /**
     * Every helper below has the same shape: a forEach over listeners that makes one tracker call
     * with the given arguments, in the same order. A tracker's position in the list decides when
     * it sees the event relative to the others.
     */
    private fun logOpenFirstScreen(isDarkMode: Boolean) {
        listeners.forEach {
            it.trackOpenFirstScreen(isDarkMode)
        }
    }

    private fun logOpenAuthorization() {
        listeners.forEach {
            it.trackOpenAuthorization()
        }
    }

    private fun logSuccessAuthorization() {
        listeners.forEach {
            it.trackSuccessAuthorization()
        }
    }

    private fun logOpenAllAccountsDialog() {
        listeners.forEach {
            it.trackOpenAllAccountsDialog()
        }
    }

    private fun logClickAccountCard() {
        listeners.forEach {
            it.trackClickAccountCard()
        }
    }

    private fun logOpenDeposit() {
        listeners.forEach {
            it.trackOpenDeposit()
        }
    }

    private fun logSuccessOpenAccount() {
        listeners.forEach {
            it.trackSuccessOpenAccount()
        }
    }

    /**
     * Forwards the error text exactly as the event carried it. Nothing is trimmed or mapped, so
     * trackers must cope with any string, including an empty one.
     */
    private fun logFailureSignIn(error: String) {
        listeners.forEach {
            it.trackFailureSignIn(error)
        }
    }

    private fun logFailureSignUp(error: String) {
        listeners.forEach {
            it.trackFailureSignUp(error)
        }
    }

    private fun logOpenRegistration() {
        listeners.forEach {
            it.trackOpenRegistration()
        }
    }

    private fun logOpenedAuthorization() {
        listeners.forEach {
            it.trackOpenedAuthorization()
        }
    }

    private fun logClickLogin() {
        listeners.forEach {
            it.trackClickLogin()
        }
    }

    private fun logOpenedRegistration() {
        listeners.forEach {
            it.trackOpenedRegistration()
        }
    }

    private fun logOpenMarketTradingView() {
        listeners.forEach {
            it.trackOpenedMarketTradingView()
        }
    }

    private fun logOpenedLinkSocialMedia() {
        listeners.forEach {
            it.trackOpenedLinkSocialMedia()
        }
    }

    private fun logClickLinkButton() {
        listeners.forEach {
            it.trackClickLinkButton()
        }
    }

    /**
     * The event field fromIcon arrives here as isIcon. For example, CloseSpaPage with fromIcon =
     * true becomes trackCloseSpaPage(true) on each tracker.
     */
    private fun logCloseSpaPage(isIcon: Boolean) {
        listeners.forEach {
            it.trackCloseSpaPage(isIcon)
        }
    }

    private fun logShowSpaErrorStub() {
        listeners.forEach {
            it.trackShowSpaErrorStub()
        }
    }

    private fun logClickMenuIcon() {
        listeners.forEach {
            it.trackClickMenuIcon()
        }
    }

    private fun logOpenMenuIcon() {
        listeners.forEach {
            it.trackOpenMenuIcon()
        }
    }

    private fun logClickProfileSettings() {
        listeners.forEach {
            it.trackClickProfileSettings()
        }
    }

    private fun logClickSwapFreeWidget() {
        listeners.forEach {
            it.trackClickSwapFreeWidget()
        }
    }

    private fun logClickPartnershipWidget() {
        listeners.forEach {
            it.trackClickPartnershipWidget()
        }
    }

    private fun logClickVerificationWidget() {
        listeners.forEach {
            it.trackClickVerificationWidget()
        }
    }

    private fun logClickCopyPartnerLink() {
        listeners.forEach {
            it.trackClickCopyPartnerLink()
        }
    }

    private fun logClickGoToPartnerArea() {
        listeners.forEach {
            it.trackClickGoToPartnerArea()
        }
    }

    private fun logOpenedProfileSettingsScreen() {
        listeners.forEach {
            it.trackOpenedProfileSettingsScreen()
        }
    }

    private fun logClickVerificationSection() {
        listeners.forEach {
            it.trackClickVerificationSection()
        }
    }

    /**
     * Argument order must match the tracker signature, because the two Boolean flags have the same
     * type and a swap would still compile. ClickRegistration("DE", true, false) turns into
     * trackClickRegistration("DE", true, false) on each tracker, with true meaning the partner
     * code was used and false meaning local validation did not pass.
     */
    private fun logClickRegistration(country: String, isPartnerCodeUsed: Boolean, isLocalValidationPassed: Boolean) {
        listeners.forEach {
            it.trackClickRegistration(country, isPartnerCodeUsed, isLocalValidationPassed)
        }
    }

    /**
     * endpoint is nullable and is passed on as null when the event has none. Each tracker decides
     * how to record a missing endpoint.
     */
    private fun logSpaOpened(userAgent: String, endpoint: String?) {
        listeners.forEach {
            it.trackSpaOpened(userAgent, endpoint)
        }
    }

    /**
     * The three durations are Strings, not numbers, so any formatting or unit is fixed where the
     * SpaLoaded event is built and is passed through here unchanged. The event field
     * isWiFiConnected becomes the parameter isWifiConnected. Its value is not altered.
     */
    private fun logSpaLoaded(userAgent: String, isWifiConnected: Boolean, ssoLoadingDuration: String,
                             spaLoadingDuration: String, spaRenderingDuration: String,
                             pageName: String) {
        listeners.forEach {
            it.trackSpaLoaded(userAgent, isWifiConnected, ssoLoadingDuration,
                spaLoadingDuration, spaRenderingDuration, pageName)
        }
    }

    private fun logOpenSplashScreen(isDarkMode: Boolean) {
        listeners.forEach {
            it.trackOpenSplashScreen(isDarkMode)
        }
    }

    private fun logChooseRegistrationType(type: String) {
        listeners.forEach {
            it.trackChooseRegistrationType(type)
        }
    }

    private fun logChooseAuthorizationType(type: String) {
        listeners.forEach {
            it.trackChooseAuthorizationType(type)
        }
    }

    private fun logSuccessRegistration(country: String, usedGoogle: Boolean, usedFacebook: Boolean) {
        listeners.forEach {
            it.trackSuccessRegistration(country, usedGoogle, usedFacebook)
        }
    }

    /**
     * The AccountAnalyticsModel is handed over as the same reference to every tracker in turn. If
     * one tracker changed it, later trackers would see the change, since no copy is made here.
     */
    private fun logClickTrade(account: AccountAnalyticsModel, type: String, isSuccess: Boolean) {
        listeners.forEach {
            it.trackClickTrade(account, type, isSuccess)
        }
    }

    private fun logClickDeposit(account: AccountAnalyticsModel, type: String) {
        listeners.forEach {
            it.trackClickDeposit(account, type)
        }
    }

    private fun logClickWithdrawal(account: AccountAnalyticsModel, type: String) {
        listeners.forEach {
            it.trackClickWithdrawal(account, type)
        }
    }

    private fun logOpenCreateAccountScreen(type: String) {
        listeners.forEach {
            it.trackOpenCreateAccountScreen(type)
        }
    }

    private fun logSuccessCreateAccount(accountModel: AccountAnalyticsModel) {
        listeners.forEach {
            it.trackSuccessCreateAccount(accountModel)
        }
    }

    private fun logFailureCreateAccount(message: String) {
        listeners.forEach {
            it.trackFailureCreateAccount(message)
        }
    }

    private fun logOpenAccountScreen(language: String) {
        listeners.forEach {
            it.trackOpenAccountScreen(language)
        }
    }

    /**
     * type is nullable for both create-PIN screens, and a null type is forwarded as null rather
     * than replaced.
     */
    private fun logOpenCreatePin(type: String?) {
        listeners.forEach {
            it.trackOpenCreatePin(type)
        }
    }

    private fun logOpenCreateRepeatPin(type: String?) {
        listeners.forEach {
            it.trackOpenCreateRepeatPin(type)
        }
    }

    private fun logClickAccountInfoIcon(accountModel: AccountAnalyticsModel) {
        listeners.forEach {
            it.trackClickAccountInfoIcon(accountModel)
        }
    }

    private fun logOpenAccountInfoBS(account: AccountAnalyticsModel, type: String) {
        listeners.forEach {
            it.trackOpenAccountInfoBS(account, type)
        }
    }

    private fun logClickChangeBalance(account: AccountAnalyticsModel, type: String) {
        listeners.forEach {
            it.trackClickChangeBalance(account, type)
        }
    }

    private fun logClickTransfer(account: AccountAnalyticsModel, type: String) {
        listeners.forEach {
            it.trackClickTransfer(account, type)
        }
    }

    private fun logCloseBanner(type: String) {
        listeners.forEach {
            it.trackCloseBanner(type)
        }
    }

    private fun logClickVerificationBanner(type: String) {
        listeners.forEach {
            it.trackClickVerificationBanner(type)
        }
    }

    private fun logClickExpirationBanner(type: String) {
        listeners.forEach {
            it.trackClickExpirationBanner(type)
        }
    }

    /**
     * id is nullable for promo-banner clicks, but the open-banner helper further down takes a
     * non-null id, so the two tracker methods have different contracts.
     */
    private fun logClickPromoBanner(id: String?) {
        listeners.forEach {
            it.trackClickPromoBanner(id)
        }
    }

    private fun logClickBannerButton(endpoint: String) {
        listeners.forEach {
            it.trackClickBannerButton(endpoint)
        }
    }

    /**
     * Non-null id, unlike logClickPromoBanner. A caller cannot build an OpenPromoBanner event with
     * a missing id to reach this path.
     */
    private fun logOpenPromoBanner(id: String) {
        listeners.forEach {
            it.trackOpenPromoBanner(id)
        }
    }

    private fun logUserUpdated() {
        listeners.forEach {
            it.trackUserUpdated()
        }
    }

    private fun logClickBiometricButton(title: String) {
        listeners.forEach {
            it.trackClickBiometricButton(title)
        }
    }

    private fun logOpenedBiometricFinishScreen() {
        listeners.forEach {
            it.trackOpenedBiometricFinishScreen()
        }
    }

    private fun logOpenedPersonalInfoRequiredStub() {
        listeners.forEach {
            it.trackOpenedPersonalInfoRequiredStub()
        }
    }

    private fun logOpenedVerificationRequiredStub() {
        listeners.forEach {
            it.trackOpenedVerificationRequiredStub()
        }
    }

    private fun logClickProvidePersonalInfoRequiredStub() {
        listeners.forEach {
            it.trackClickProvidePersonalInfoRequiredStub()
        }
    }

    private fun logClickSkipPersonalInfoRequiredStub() {
        listeners.forEach {
            it.trackClickSkipPersonalInfoRequiredStub()
        }
    }

    private fun logClickCompleteVerificationStub() {
        listeners.forEach {
            it.trackClickCompleteVerificationStub()
        }
    }

    private fun logClickMainPageMarketsItem() {
        listeners.forEach {
            it.trackClickMainPageMarketsItem()
        }
    }

    private fun logClickMarketsShowMoreButton(type: String) {
        listeners.forEach {
            it.trackClickMarketsShowMoreButton(type)
        }
    }

    private fun logClickOnFilterIcon(type: String) {
        listeners.forEach {
            it.trackClickOnFilterIcon(type)
        }
    }

    /**
     * The loading duration comes as a String, taken from the event field loadingDuration, and is
     * forwarded as time without parsing. Any unit or format is decided where the event is created.
     */
    private fun logAllEventsLoadingDuration(time: String) {
        listeners.forEach {
            it.trackAllEventsLoadingDuration(time)
        }
    }

    private fun logAllNewsLoadingDuration(time: String) {
        listeners.forEach {
            it.trackAllNewsLoadingDuration(time)
        }
    }

    private fun logCloseMarketsFilterDialog(type: String) {
        listeners.forEach {
            it.trackCloseMarketsFilterDialog(type)
        }
    }

    private fun logClickOnMarketsResetAllFilters(type: String) {
        listeners.forEach {
            it.trackClickOnMarketsResetAllFilters(type)
        }
    }

    private fun logClickOnMarketsApplyFiltersButton(type: String) {
        listeners.forEach {
            it.trackClickOnMarketsApplyFiltersButton(type)
        }
    }

    private fun logOpenedNoNewsFoundScreen() {
        listeners.forEach {
            it.trackOpenedNoNewsFoundScreen()
        }
    }

    private fun logOpenedNoEventsFoundScreen() {
        listeners.forEach {
            it.trackOpenedNoEventsFoundScreen()
        }
    }

    private fun logUserDataCleared() {
        listeners.forEach {
            it.trackUserDataCleared()
        }
    }

    private fun logClickResetFilters(type: String) {
        listeners.forEach {
            it.trackClickResetFilters(type)
        }
    }

    /**
     * Maps event fields by position: event.title becomes title, event.date becomes publishedAt and
     * event.news becomes url. Reordering the arguments in the when branch would silently swap
     * these, because all three are Strings.
     */
    private fun logClickOnNewsCard(title: String, publishedAt: String, url: String) {
        listeners.forEach {
            it.trackClickOnNewsCard(title, publishedAt, url)
        }
    }

    private fun logClickOnSourceLink() {
        listeners.forEach {
            it.trackClickOnSourceLink()
        }
    }

    private fun logClickMainPageTradeItem() {
        listeners.forEach {
            it.trackClickMainPageTradeItem()
        }
    }

    private fun logOpenedBiometricRequestScreen(type: String) {
        listeners.forEach {
            it.trackOpenedBiometricRequestScreen(type)
        }
    }

    /**
     * All four socket error fields are Strings and go through in the order requestType, accountId,
     * errorCode, errorName. As with the other String-heavy helpers, position is the only thing
     * that keeps them apart.
     */
    private fun logSocketHasError(requestType: String, accountId: String, errorCode: String, errorName: String) {
        listeners.forEach {
            it.trackSocketHasError(requestType, accountId, errorCode, errorName)
        }
    }

    private fun logSocketClosed(payloadStatistics: ArmenotechPayloadStatisticsModel?, socketStatistics: SocketStatisticsModel) {
        listeners.forEach {
            it.trackSocketClosed(socketStatistics)
        }
    }

    /**
     * Called with the ten PositionClosed fields in order. positionDirection becomes positionType,
     * instrumentDisplayName becomes name, instrumentSystemName becomes system, closePositionVolume
     * becomes volume, closePositionProfit becomes profit, closePositionPrice becomes closePrice,
     * and openingDuration becomes latency, a Long. accountModel may be null and is forwarded as
     * null.
     */
    private fun logPositionClosed(
        accountModel: AccountAnalyticsModel?,
        positionType: String,
        name: String,
        system: String,
        volume: String,
        profit: String,
        closePrice: String,
        isTakeProfit: Boolean,
        isStopLoss: Boolean,
        latency: Long
    ) {
        listeners.forEach {
            it.trackPositionClosed(accountModel, positionType, name, system, volume, profit, closePrice, isTakeProfit, isStopLoss, latency)
        }
    }

    /**
     * duration is a Long taken unchanged from the event. Its unit is whatever the producer of
     * DeleteOrderSuccess used.
     */
    private fun logDeleteOrderSuccess(duration: Long) {
        listeners.forEach {
            it.trackDeleteOrderSuccess(duration)
        }
    }

    private fun logOrderRejected(duration: Long) {
        listeners.forEach {
            it.trackOrderRejected(duration)
        }
    }

    /**
     * dueToServerTime separates the two kinds of failed market-time check, and each tracker
     * receives it as given.
     */
    private fun logCheckMarketTimeFailed(dueToServerTime: Boolean) {
        listeners.forEach {
            it.trackCheckMarketTimeFailed(dueToServerTime)
        }
    }

    /**
     * Catch-all path for events without a dedicated tracker method. Each tracker receives the same
     * name and the same params map reference, so a tracker that changed the map, if its concrete
     * type allows it, would affect the trackers after it.
     */
    private fun logUnknown(eventName: String, params: Map<String, Any>) {
        listeners.forEach {
            it.trackUnknown(eventName, params)
        }
    }

    /**
     * The add-to-favourite and remove-from-favourite helpers share one parameter layout. The event
     * field sendFromMethodName arrives as sourceScreen, and a null accountModel is passed through.
     */
    private fun logAddInstrumentToFavorite(accountModel: AccountAnalyticsModel?, name: String, system: String, sourceScreen: String) {
        listeners.forEach {
            it.trackAddInstrumentToFavorite(accountModel, name, system, sourceScreen)
        }
    }

    private fun logRemoveInstrumentFromFavorite(accountModel: AccountAnalyticsModel?, name: String, system: String, sourceScreen: String) {
        listeners.forEach {
            it.trackRemoveInstrumentFromFavorite(accountModel, name, system, sourceScreen)
        }
    }

    private fun logOpenedCategoryTabOfInstruments(accountModel: AccountAnalyticsModel?) {
        listeners.forEach {
            it.trackOpenedCategoryTabOfInstruments(accountModel)
        }
    }

    private fun logOpenedOneSymbolScreen(accountModel: AccountAnalyticsModel?, name: String, system: String, access: String, sourceScreen: String) {
        listeners.forEach {
            it.trackOpenedOneSymbolScreen(accountModel, name, system, access, sourceScreen)
        }
    }

    /**
     * The event's eventName becomes type here and tradesAmount becomes numberOfTrades. For
     * example, OpenedTabWithPositions(account, "open", 3) leads to
     * trackOpenedTabWithPositions(account, "open", 3).
     */
    private fun logOpenedTabWithPositions(accountModel: AccountAnalyticsModel?, type: String, numberOfTrades: Int) {
        listeners.forEach {
            it.trackOpenedTabWithPositions(accountModel, type, numberOfTrades)
        }
    }

    /**
     * openingDuration from NewPositionOpened is forwarded as latency, matching how
     * logPositionClosed names the same kind of value.
     */
    private fun logNewPositionOpened(accountModel: AccountAnalyticsModel?, direction: String, name: String, system: String, volume: String, latency: Long) {
        listeners.forEach {
            it.trackNewPositionOpened(accountModel, direction, name, system, volume, latency)
        }
    }

    /**
     * Eleven arguments, where sourceScreenName comes second from sendFromMethodName. Apart from
     * that, the list matches logClickConfirmClosePosition, which has no source-screen parameter.
     * Keep the two in step when position fields are added.
     */
    private fun logClickClosePosition(
        accountModel: AccountAnalyticsModel?,
        sourceScreenName: String,
        positionType: String,
        name: String,
        system: String,
        volume: String,
        profit: String,
        swap: String,
        closePrice: String,
        isTakeProfit: Boolean,
        isStopLoss: Boolean
    ) {
        listeners.forEach {
            it.trackClickClosePosition(accountModel, sourceScreenName, positionType, name, system, volume, profit, swap, closePrice, isTakeProfit, isStopLoss)
        }
    }

    /**
     * Same fields as logClickClosePosition minus the source screen. The swap value, absent from
     * logPositionClosed, is included here as a String.
     */
    private fun logClickConfirmClosePosition(
        accountModel: AccountAnalyticsModel?,
        positionType: String,
        name: String,
        system: String,
        volume: String,
        profit: String,
        swap: String,
        closePrice: String,
        isTakeProfit: Boolean,
        isStopLoss: Boolean
    ) {
        listeners.forEach {
            it.trackClickConfirmClosePosition(accountModel, positionType, name, system, volume, profit, swap, closePrice, isTakeProfit, isStopLoss)
        }
    }

    private fun logAccountSelected(accountModel: AccountAnalyticsModel) {
        listeners.forEach {
            it.trackAccountSelected(accountModel)
        }
    }

    /**
     * positionDirection from the event arrives as type. The confirm helper below uses positionType
     * for the same field and type for the order type.
     */
    private fun logClickBuyOrSellTradeButton(accountModel: AccountAnalyticsModel?, type: String, name: String, system: String) {
        listeners.forEach {
            it.trackClickBuyOrSellTradeButton(accountModel, type, name, system)
        }
    }

    private fun logChangedPositionVolumeDuringCreating(accountModel: AccountAnalyticsModel?, type: String, name: String, system: String, oldVolume: String, newVolume: String) {
        listeners.forEach {
            it.trackChangedPositionVolumeDuringCreating(accountModel, type, name, system, oldVolume, newVolume)
        }
    }

    /**
     * Two String parameters whose names could be confused. positionType carries
     * event.positionDirection, while type carries event.tradeOrderType, and volume carries
     * event.volumeAmount.
     */
    private fun logClickConfirmBuyOrSellTradeButton(accountModel: AccountAnalyticsModel?, positionType: String, name: String, system: String, volume: String, type: String) {
        listeners.forEach {
            it.trackClickConfirmBuyOrSellTradeButton(accountModel, positionType, name, system, volume, type)
        }
    }

    /**
     * Event OnLanguageChanged maps to tracker method trackLanguageChanged, which has no On prefix.
     * Renaming either side means updating this helper.
     */
    private fun logOnLanguageChanged(language: String) {
        listeners.forEach {
            it.trackLanguageChanged(language)
        }
    }

    private fun logOpenedRingBell() {
        listeners.forEach {
            it.trackOpenedRingBell()
        }
    }

    private fun logOpenInboxNotification(category: String, notificationId: String) {
        listeners.forEach {
            it.trackOpenInboxNotification(category, notificationId)
        }
    }

    /**
     * status from ClickOnDivesPermission is passed as the String isActivated. No conversion to
     * Boolean happens here.
     */
    private fun logClickOnDivesPermission(isActivated: String) {
        listeners.forEach {
            it.trackClickOnDivesPermission(isActivated)
        }
    }

    /**
     * push and inbox are Strings, so how they encode on or off is decided by the event producer
     * and passed through as is.
     */
    private fun logOpenedNotificationCategorySettings(category: String, push: String, inbox: String) {
        listeners.forEach {
            it.trackOpenedNotificationCategorySettings(category, push, inbox)
        }
    }

    /**
     * Has the same three-String signature as the opened-settings helper. It reports a change
     * instead of a screen view.
     */
    private fun logChangeNotificationCategorySettings(category: String, push: String, inbox: String) {
        listeners.forEach {
            it.trackChangeNotificationCategorySettings(category, push, inbox)
        }
    }

    private fun logClickOnNotificationButton(cta: String) {
        listeners.forEach {
            it.trackClickOnNotificationButton(cta)
        }
    }

    /**
     * fromPlace names where notifications were set up, and it reaches each tracker as the event
     * carried it.
     */
    private fun logSetNotifications(fromPlace: String) {
        listeners.forEach {
            it.trackSetNotifications(fromPlace)
        }
    }
}
