/*
 * Defines a base analytics tracker whose event methods are all open with empty bodies, so calling
 * any of them on a plain instance records nothing. A subclass overrides only the events it
 * forwards, and every other call falls through to a no-op here. This lets a caller invoke any
 * event on any tracker without checking what that tracker supports. The class holds no state and
 * enforces no call order. The two companion functions are not open, so no tracker can replace
 * them.
 */
package app.analytics2

import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel
import com.elredex.domain.model.socket.SocketStatusModel

/**
 * Open with no constructor parameters, so a subclass extends it as AnalyticsTracker() and inherits
 * a no-op for each event it does not override.
 */
open class AnalyticsTracker
{
    // Service lifecycle events take only a service name; the base ignores it, so an override
    // decides how an empty or unknown name is reported.
    open fun trackServiceStop(service: String) {}
    open fun trackServiceBind(service: String) {}
    open fun trackServiceError(service: String) {}
    open fun trackServiceStart(service: String) {}
    open fun trackServiceRetry(service: String) {}
    // Screen and session events carry no data, so an override can record only that the call
    // happened and when it arrived.
    open fun trackScreenOpen() {}
    open fun trackScreenClose() {}
    open fun trackSessionEnd() {}
    open fun trackSessionStart() {}
    open fun trackLanguageChange(language: String) {}
    // The parameter is nullable, so callers may pass null; an override must keep String? in its
    // signature, because Kotlin treats a method as an override only when the parameter types match
    // exactly.
    open fun trackMessageShown(messageInfo: String?) {}

    open fun trackTapTarget(tapTarget: String?) {}
    open fun trackLoadingTime(loadingDuration: String) {}
    // All three flags are nullable, so an override sees three states per flag: true, false or
    // absent.
    open fun trackToggleFlags(toggleWaitApiFlow: String?, isOnBoarding: Boolean?, hmrcFlag: Boolean?) {}
    // Unlike the flags above, both Booleans here are non-null and always carry a value; only param
    // may be null.
    open fun trackFeatureToggle(param: String?, pushInboxLocked: Boolean, serverInfoEnable: Boolean) {}
    open fun trackSearch(searchTerm: String?) {}
    open fun trackFilterChange(filterName: String?) {}
    open fun trackSearchClear() {}
    open fun trackSortChange(sortOption: String?) {}
    open fun trackRefreshAll() {}
    open fun trackRefreshDone() {}
    // Needs a non-null account model, while trackAccountSwitch and several instrument and position
    // events accept null; only those overrides must cope with a missing account.
    open fun trackAccountOpen(accountModel: AccountAnalyticsModel) {}
    open fun trackTypeSelect(type: String) {}
    open fun trackAccountClose() {}
    open fun trackOrderSheetOpen() {}
    open fun trackOrderSheetClose() {}
    open fun trackNewsOpen() {}
    open fun trackAlertOpen() {}
    open fun trackNewsRead() {}
    open fun trackMenuOpen() {}
    open fun trackMenuItem(menuItemName: String?) {}
    // This duration and the one in trackLoadingTime arrive as Strings, whereas trackDurationMs
    // takes a Long, so an override that needs arithmetic must parse these itself.
    open fun trackLoadingDuration(loadingDuration: String) {}
    open fun trackLeverageOpen() {}
    open fun trackTransferOpen() {}
    open fun trackSettingsOpen() {}
    // The amount is a bare Long with no currency or scale attached, so the override receives
    // whatever scale the caller used.
    open fun trackDepositAmount(depositAmount: Long) {}
    open fun trackDepositOpen() {}
    open fun trackWithdrawOpen() {}
    // Four String parameters follow one another here, so a caller that swaps two of them still
    // compiles; overrides should keep the base parameter names, because Kotlin warns when an
    // override renames them.
    open fun trackInstrumentSend(accountModel: AccountAnalyticsModel?, instrumentDisplayName: String, instrumentSystemName: String, instrumentAccess: String, sendFromMethodName: String) {}
    open fun trackInstrumentSubmit(accountModel: AccountAnalyticsModel?, instrumentDisplayName: String, instrumentSystemName: String, sendFromMethodName: String) {}
    // The only event here with an Int counter; the override receives it exactly as passed, zero
    // and negative values included.
    open fun trackEventName(accountModel: AccountAnalyticsModel?, eventName: String, pushCount: Int) {}
    open fun trackAccountSwitch(accountModel: AccountAnalyticsModel?) {}
    open fun trackChartOpen() {}
    open fun trackChartClose() {}
    open fun trackChartMode(param: String) {}
    open fun trackChartAccount(accountModel: AccountAnalyticsModel?) {}
    open fun trackChartReset() {}
    open fun trackChartZoom() {}

    // Takes the same two arguments as trackPositionType but is a separate hook, so overriding one
    // does not catch calls made through the other.
    open fun trackPositionTypeView(accountModel: AccountAnalyticsModel, type: String) {}
    open fun trackPositionRefresh() {}
    open fun trackPositionFilter(filterName: String?) {}
    open fun trackPositionClick(positionTicketId: String?) {}
    open fun trackPositionClose() {}
    // Volume, profit, swap and close price arrive as preformatted Strings, so an override that
    // aggregates them must parse them and handle text that is not a number.
    open fun trackPositionModify(accountModel: AccountAnalyticsModel?, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String, positionVolume: String, positionPnl: String, positionSwap: String, positionClosePrice: String, isLimit: Boolean, isStop: Boolean) {}
    // Carries the same data as trackPositionModify, plus sendFromMethodName as the second
    // argument, which moves every later argument one position to the right.
    open fun trackPositionCloseFrom(accountModel: AccountAnalyticsModel?, sendFromMethodName: String, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String, positionVolume: String, positionPnl: String, positionSwap: String, positionClosePrice: String, isLimit: Boolean, isStop: Boolean) {}
    open fun trackPositionSend(accountModel: AccountAnalyticsModel?, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String) {}
    open fun trackPositionSelect(positionTicketId: String?) {}
    open fun trackPositionType(accountModel: AccountAnalyticsModel, type: String) {}

    // The account is nullable here, unlike trackAccountType and trackAccountTypeView, which both
    // require one.
    open fun trackOrderType(accountModel: AccountAnalyticsModel?, type: String) {}
    open fun trackOrderTypeReset() {}
    open fun trackOrderSend(instrumentName: String?) {}
    open fun trackOrderCancel() {}
    open fun trackOrderStart() {}
    open fun trackOrderSubmit() {}
    open fun trackOrderDone() {}
    // The flag is Boolean?, so null reaches an override as a third state, distinct from false.
    open fun trackOrderFlag(negativePriceFlag: Boolean?) {}
    open fun trackOrderCancelAll() {}

    open fun trackBannerShown(bannerTitle: String?) {}
    open fun trackAccountLoad() {}

    open fun trackWithdrawService(service: String) {}
    // Adds isInvestor to the account and type pair; overriding trackAccountTypeView does not catch
    // calls made through this method.
    open fun trackAccountType(accountModel: AccountAnalyticsModel, type: String, isInvestor: Boolean) {}
    open fun trackBooleanFlag(accountChangeEnabledPrevState: Boolean?) {}

    open fun trackCtaClick(cta: String) {}
    open fun trackCtaShown() {}
    open fun trackQualityChange(quality: String) {}
    open fun trackBannerClose() {}
    // The only duration passed as a number rather than as text.
    open fun trackDurationMs(durationMs: Long) {}
    open fun trackNewsTitleDate(title: String, date: String, news: String) {}
    open fun trackTitleHide() {}
    open fun trackInstrumentSendMethod(accountModel: AccountAnalyticsModel?, instrumentDisplayName: String, instrumentSystemName: String, sendFromMethodName: String) {}

    // Takes the same three Strings as trackNotificationSettings and the later category-settings
    // events; each is a separate hook, so a tracker that wants all of them overrides every one.
    open fun trackNotificationCategory(category: String, push: String, inbox: String) {}
    open fun trackNotificationSettings(category: String, push: String, inbox: String) {}
    open fun trackFromPlace(fromPlace: String) {}
    open fun trackAccountTypeView(accountModel: AccountAnalyticsModel, type: String) {}
    open fun trackTitleShown(title: String) {}
    open fun trackSplashStart() {}


    open fun trackAccountModel(accountModel: AccountAnalyticsModel) {}

    // Has the same four String parameters, in the same order, as trackSocketHasError further down.
    open fun trackRequestError(requestType: String, accountId: String, errorCode: String, errorName: String) {}

    // Accepts a null event name, as trackEventParams does, so an override must decide whether to
    // drop such calls or label them.
    open fun trackEventString(event: String?) {}
    open fun trackNotificationTap(category: String, notificationId: String) {}

    open fun trackAccountTypeChange(accountModel: AccountAnalyticsModel?, type: String) {}
    open fun trackUserAgent(userAgent: String, appVersion: String?) {}

    open fun trackPageView() {}

    // Shares its parameter types and order with trackSpaLoaded: a user agent, one Boolean, three
    // duration Strings and a page name.
    open fun trackPageLoadTimings( userAgent: String, type: Boolean,  ssoLoadingDuration: String, spaLoadingDuration: String, spaRenderingDuration: String, pageName: String) {}
    open fun trackNewsOpenRc() {}
    open fun trackSplashEnd() {}
    open fun trackFlagChange(closePositionEnabled: Boolean) {}
    open fun trackAccountTypeShownRc(accountFeaturesInvestorPasswordExists: String) {}
    // Both the map and each value in it may be null, so an override must handle a missing map as
    // well as missing entries.
    open fun trackEventParams(event: String?, params: Map<String, Any?>?) {}

    open fun trackTradeOrder(accountModel: AccountAnalyticsModel?, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String, volumeAmount: String, tradeOrderType: String) {}
    // The timestamp is the only Long here; every measured amount arrives as a String.
    open fun trackClosePosition(accountModel: AccountAnalyticsModel?, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String,
                                closePositionVolume: String, closePositionProfit: String, closePositionPrice: String, isLimit: Boolean,
                                isStop: Boolean, timestamp: Long) {}

    open fun trackVolumeChange(accountModel: AccountAnalyticsModel?, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String, oldVolumeValue: String, newVolumeValue: String) {}

    open fun trackVolumeAmount(accountModel: AccountAnalyticsModel?, positionDirection: String, instrumentDisplayName: String, instrumentSystemName: String, volumeAmount: String, accountBalance: Long) {}

    // trackSocketStatus and trackSocketStatusReceived take the same model, but they are distinct
    // hooks.
    open fun trackSocketStatus(status: SocketStatusModel) {}

    // Companion members are called on the class rather than on a tracker instance, so overriding
    // trackers cannot intercept these calls.
    companion object {
        fun logUserId(id: String) {}
        fun logSocketStatistics(socketStatistics: SocketStatisticsModel) {}
    }

    // The app events AnalyticsDispatcher hands to every tracker, one method an event.
    open fun trackSocketStatusReceived(status: SocketStatusModel) {}
    open fun trackOpenNotificationSettings() {}
    open fun trackAllowNotificationsClicked() {}
    open fun trackNotAllowNotificationsClicked() {}
    open fun trackSendInternetStatus(quality: String) {}
    // isDarkMode is non-null, so every call reports a definite theme; trackOpenSplashScreen takes
    // the same single Boolean.
    open fun trackOpenFirstScreen(isDarkMode: Boolean) {}
    open fun trackOpenAuthorization() {}
    open fun trackSuccessAuthorization() {}
    open fun trackOpenAllAccountsDialog() {}
    open fun trackClickAccountCard() {}
    open fun trackOpenDeposit() {}
    open fun trackSuccessOpenAccount() {}
    open fun trackFailureSignIn(error: String) {}
    open fun trackFailureSignUp(error: String) {}
    open fun trackOpenRegistration() {}
    open fun trackOpenedAuthorization() {}
    open fun trackClickLogin() {}
    open fun trackOpenedRegistration() {}
    open fun trackOpenedMarketTradingView() {}
    open fun trackOpenedLinkSocialMedia() {}
    open fun trackClickLinkButton() {}
    open fun trackCloseSpaPage(isIcon: Boolean) {}
    open fun trackShowSpaErrorStub() {}
    open fun trackClickMenuIcon() {}
    open fun trackOpenMenuIcon() {}
    open fun trackClickProfileSettings() {}
    open fun trackClickSwapFreeWidget() {}
    open fun trackClickPartnershipWidget() {}
    open fun trackClickVerificationWidget() {}
    open fun trackClickCopyPartnerLink() {}
    open fun trackClickGoToPartnerArea() {}
    open fun trackOpenedProfileSettingsScreen() {}
    open fun trackClickVerificationSection() {}
    // Country is a plain String and both Booleans are non-null, so each registration click carries
    // both outcomes.
    open fun trackClickRegistration(country: String, isPartnerCodeUsed: Boolean, isLocalValidationPassed: Boolean) {}
    // endpoint may be null, while userAgent may not.
    open fun trackSpaOpened(userAgent: String, endpoint: String?) {}
    open fun trackSpaLoaded(userAgent: String, isWifiConnected: Boolean, ssoLoadingDuration: String, spaLoadingDuration: String, spaRenderingDuration: String, pageName: String) {}
    open fun trackOpenSplashScreen(isDarkMode: Boolean) {}
    open fun trackChooseRegistrationType(type: String) {}
    open fun trackChooseAuthorizationType(type: String) {}
    open fun trackSuccessRegistration(country: String, usedGoogle: Boolean, usedFacebook: Boolean) {}
    // isSuccess carries the outcome in the same call, so success and failure share one hook.
    open fun trackClickTrade(account: AccountAnalyticsModel, type: String, isSuccess: Boolean) {}
    open fun trackClickDeposit(account: AccountAnalyticsModel, type: String) {}
    open fun trackClickWithdrawal(account: AccountAnalyticsModel, type: String) {}
    open fun trackOpenCreateAccountScreen(type: String) {}
    open fun trackSuccessCreateAccount(accountModel: AccountAnalyticsModel) {}
    open fun trackFailureCreateAccount(message: String) {}
    open fun trackOpenAccountScreen(language: String) {}
    open fun trackOpenCreatePin(type: String?) {}
    open fun trackOpenCreateRepeatPin(type: String?) {}
    open fun trackClickAccountInfoIcon(accountModel: AccountAnalyticsModel) {}
    open fun trackOpenAccountInfoBS(account: AccountAnalyticsModel, type: String) {}
    open fun trackClickChangeBalance(account: AccountAnalyticsModel, type: String) {}
    open fun trackClickTransfer(account: AccountAnalyticsModel, type: String) {}
    open fun trackCloseBanner(type: String) {}
    open fun trackClickVerificationBanner(type: String) {}
    open fun trackClickExpirationBanner(type: String) {}
    // Takes a nullable id, while trackOpenPromoBanner requires one.
    open fun trackClickPromoBanner(id: String?) {}
    open fun trackClickBannerButton(endpoint: String) {}
    open fun trackOpenPromoBanner(id: String) {}
    open fun trackUserUpdated() {}
    open fun trackClickBiometricButton(title: String) {}
    open fun trackOpenedBiometricFinishScreen() {}
    open fun trackOpenedPersonalInfoRequiredStub() {}
    open fun trackOpenedVerificationRequiredStub() {}
    open fun trackClickProvidePersonalInfoRequiredStub() {}
    open fun trackClickSkipPersonalInfoRequiredStub() {}
    open fun trackClickCompleteVerificationStub() {}
    open fun trackClickMainPageMarketsItem() {}
    open fun trackClickMarketsShowMoreButton(type: String) {}
    open fun trackClickOnFilterIcon(type: String) {}
    open fun trackAllEventsLoadingDuration(time: String) {}
    open fun trackAllNewsLoadingDuration(time: String) {}
    open fun trackCloseMarketsFilterDialog(type: String) {}
    open fun trackClickOnMarketsResetAllFilters(type: String) {}
    open fun trackClickOnMarketsApplyFiltersButton(type: String) {}
    open fun trackOpenedNoNewsFoundScreen() {}
    open fun trackOpenedNoEventsFoundScreen() {}
    open fun trackUserDataCleared() {}
    open fun trackClickResetFilters(type: String) {}
    open fun trackClickOnNewsCard(title: String, publishedAt: String, url: String) {}
    open fun trackClickOnSourceLink() {}
    open fun trackClickMainPageTradeItem() {}
    open fun trackOpenedBiometricRequestScreen(type: String) {}
    open fun trackSocketHasError(requestType: String, accountId: String, errorCode: String, errorName: String) {}
    // Receives the whole statistics model, the same type that the companion logSocketStatistics
    // accepts.
    open fun trackSocketClosed(socketStatistics: SocketStatisticsModel) {}
    // latency is a Long, while volume, profit and closePrice are Strings; the take-profit and
    // stop-loss flags are independent non-null Booleans, so both can be true at once.
    open fun trackPositionClosed(accountModel: AccountAnalyticsModel?, positionType: String, name: String, system: String, volume: String, profit: String, closePrice: String, isTakeProfit: Boolean, isStopLoss: Boolean, latency: Long) {}
    open fun trackDeleteOrderSuccess(duration: Long) {}
    open fun trackOrderRejected(duration: Long) {}
    open fun trackCheckMarketTimeFailed(dueToServerTime: Boolean) {}
    // This catch-all takes a non-null name and a map whose values cannot be null, so callers must
    // drop null entries before calling, unlike with trackEventParams.
    open fun trackUnknown(eventName: String, params: Map<String, Any>) {}
    open fun trackAddInstrumentToFavorite(accountModel: AccountAnalyticsModel?, name: String, system: String, sourceScreen: String) {}
    open fun trackRemoveInstrumentFromFavorite(accountModel: AccountAnalyticsModel?, name: String, system: String, sourceScreen: String) {}
    open fun trackOpenedCategoryTabOfInstruments(accountModel: AccountAnalyticsModel?) {}
    open fun trackOpenedOneSymbolScreen(accountModel: AccountAnalyticsModel?, name: String, system: String, access: String, sourceScreen: String) {}
    // numberOfTrades is an Int passed as the caller counted it; zero is a valid value for the
    // override to receive.
    open fun trackOpenedTabWithPositions(accountModel: AccountAnalyticsModel?, type: String, numberOfTrades: Int) {}
    // Like trackPositionClosed, latency arrives as a Long beside a String volume.
    open fun trackNewPositionOpened(accountModel: AccountAnalyticsModel?, direction: String, name: String, system: String, volume: String, latency: Long) {}
    open fun trackClickClosePosition(accountModel: AccountAnalyticsModel?, sourceScreenName: String, positionType: String, name: String, system: String, volume: String, profit: String, swap: String, closePrice: String, isTakeProfit: Boolean, isStopLoss: Boolean) {}
    open fun trackClickConfirmClosePosition(accountModel: AccountAnalyticsModel?, positionType: String, name: String, system: String, volume: String, profit: String, swap: String, closePrice: String, isTakeProfit: Boolean, isStopLoss: Boolean) {}
    open fun trackAccountSelected(accountModel: AccountAnalyticsModel) {}
    open fun trackClickBuyOrSellTradeButton(accountModel: AccountAnalyticsModel?, type: String, name: String, system: String) {}
    open fun trackChangedPositionVolumeDuringCreating(accountModel: AccountAnalyticsModel?, type: String, name: String, system: String, oldVolume: String, newVolume: String) {}
    open fun trackClickConfirmBuyOrSellTradeButton(accountModel: AccountAnalyticsModel?, positionType: String, name: String, system: String, volume: String, type: String) {}
    open fun trackLanguageChanged(language: String) {}
    open fun trackOpenedRingBell() {}
    open fun trackOpenInboxNotification(category: String, notificationId: String) {}
    // isActivated is a String, not a Boolean, so its values are whatever text the caller passes.
    open fun trackClickOnDivesPermission(isActivated: String) {}
    open fun trackOpenedNotificationCategorySettings(category: String, push: String, inbox: String) {}
    open fun trackChangeNotificationCategorySettings(category: String, push: String, inbox: String) {}
    open fun trackClickOnNotificationButton(cta: String) {}
    // Takes only the source place; trackFromPlace has the same signature but is a separate hook.
    open fun trackSetNotifications(fromPlace: String) {}
}
