/*
 * Defines the closed set of analytics events the app can report, as subclasses of one sealed base.
 * Events with no details are singleton objects, and events with details are data classes whose
 * constructor properties hold those values. Callers elsewhere build an instance at the point of a
 * user action or socket result and pass it on as an AnalyticsEvent. Three socket models from the
 * socket package are embedded directly in the socket events, and every property declared here is a
 * read-only val.
 */
package com.elredex.domain.model.analytics

import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel
import com.elredex.domain.model.socket.SocketStatusModel

/**
 * Sealed rather than open so that a `when` on an event is checked for exhaustiveness: adding a
 * subclass makes any exhaustive `when` without an else branch fail to compile until the new case
 * is handled.
 */
sealed class AnalyticsEvent {
    // ===== First Screen =====
    data class OpenFirstScreen(val isDarkMode: Boolean) : AnalyticsEvent()

    // ===== Splash Screen =====
    data class OpenSplashScreen(val isDarkMode: Boolean) : AnalyticsEvent()

    // ===== Registration Flow =====
    object OpenRegistration : AnalyticsEvent()
    /**
     * OpenAuthorization and OpenedAuthorization below are separate singletons, so a branch
     * matching one never matches the other; the same holds for OpenRegistration and
     * OpenedRegistration.
     */
    object OpenAuthorization : AnalyticsEvent()
    /**
     * The type is a free-form String with no enum behind it, so a consumer matching on it must use
     * exactly the spelling that senders pass.
     */
    data class ChooseRegistrationType(val type: String) : AnalyticsEvent()
    data class ChooseAuthorizationType(val type: String) : AnalyticsEvent()
    /**
     * The two flags are independent, so both may be true or both false; nothing here requires that
     * at most one is set.
     */
    data class SuccessRegistration(
        val country: String,
        val usedGoogle: Boolean,
        val usedFacebook: Boolean
    ) : AnalyticsEvent()

    object UserUpdated : AnalyticsEvent()
    object OpenedAuthorization : AnalyticsEvent()
    object ClickLogin : AnalyticsEvent()
    object OpenedLinkSocialMedia : AnalyticsEvent()
    object ClickLinkButton : AnalyticsEvent()
    object OpenedMarketTradingView : AnalyticsEvent()
    object OpenedRegistration : AnalyticsEvent()
    object OpenedProfileSettingsScreen : AnalyticsEvent()
    data class FailureSignIn(val error: String) : AnalyticsEvent()
    data class FailureSignUp(val error: String) : AnalyticsEvent()
    object SuccessAuthorization : AnalyticsEvent()
    /**
     * The type is nullable here, unlike in ChooseRegistrationType, so readers must handle null;
     * data-class equality treats two null types as equal.
     */
    data class OpenCreatePin(val type: String?) : AnalyticsEvent()
    data class OpenCreateRepeatPin(val type: String?) : AnalyticsEvent()
    data class CloseSpaPage(val fromIcon: Boolean) : AnalyticsEvent()
    object ShowSpaErrorStub : AnalyticsEvent()
    object ClickMenuIcon : AnalyticsEvent()
    data class OpenAccountScreen(val language: String) : AnalyticsEvent()
    object OpenMenuIcon : AnalyticsEvent()
    object ClickProfileSettings : AnalyticsEvent()

    // ===== Widgets and account actions =====
    object ClickSwapFreeWidget : AnalyticsEvent()
    object ClickPartnershipWidget : AnalyticsEvent()
    object ClickVerificationWidget : AnalyticsEvent()
    object ClickAccountCard : AnalyticsEvent()
    object OpenAllAccountsDialog : AnalyticsEvent()
    object ClickVerificationSection : AnalyticsEvent()

// Nested event types of AnalyticsEvent, which carry the data for each analytics event
// and are either data holders or singleton objects.
    data class ClickRegistration(
        val country: String,
        val isPartnerCodeUsed: Boolean,
        val isLocalValidationPassed: Boolean
    ) : AnalyticsEvent()

    /**
     * All three durations are Strings, so any formatting happens before construction, and readers
     * must parse them to compare values; OrderRejected, by contrast, keeps its duration as a Long.
     */
    data class SpaLoaded(
        val userAgent: String,
        val isWiFiConnected: Boolean,
        val ssoLoadingDuration: String,
        val spaLoadingDuration: String,
        val spaRenderingDuration: String,
        val pageName: String
    ) : AnalyticsEvent()

    /**
     * The endpoint may be null while userAgent may not; the trailing comma after the last
     * parameter is legal Kotlin and changes nothing.
     */
    data class SpaOpened(
        val userAgent: String,
        val endpoint: String?,
    ) : AnalyticsEvent()

    data class ClickVerificationBanner(val type: String) : AnalyticsEvent()

    data class ClickExpirationBanner(val type: String) : AnalyticsEvent()

    /**
     * The promo id is nullable on the click event but required on OpenPromoBanner below, so code
     * converting one into the other must decide what to do with null.
     */
    data class ClickPromoBanner(val id: String?) : AnalyticsEvent()

    data class CloseBanner(val type: String) : AnalyticsEvent()

    data class OpenCreateAccountScreen(val type: String) : AnalyticsEvent()

    object SuccessOpenAccount : AnalyticsEvent()

    data class ClickBannerButton(val endpoint: String) : AnalyticsEvent()

    data class OpenPromoBanner(val id: String) : AnalyticsEvent()

    object OpenDeposit : AnalyticsEvent()

    data class FailureCreateAccount(val message: String) : AnalyticsEvent()

    object ClickCopyPartnerLink : AnalyticsEvent()

    object ClickGoToPartnerArea : AnalyticsEvent()

    object OpenedBiometricFinishScreen : AnalyticsEvent()

    object OpenedPersonalInfoRequiredStub : AnalyticsEvent()

    object OpenedVerificationRequiredStub : AnalyticsEvent()

    object ClickProvidePersonalInfoRequiredStub : AnalyticsEvent()

    object ClickSkipPersonalInfoRequiredStub : AnalyticsEvent()

    object ClickCompleteVerificationStub : AnalyticsEvent()

	object ClickMainPageTradeItem : AnalyticsEvent()
	/**
	 * The AccountAnalyticsModel is required here, as in the other account-card actions, whereas
	 * most instrument and position events from AddInstrumentToFavorite onward accept null.
	 */
	data class OpenAccountInfoBS(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()

	data class ClickMarketsShowMoreButton(val service: String) : AnalyticsEvent()
	data class ClickOnFilterIcon(val service: String) : AnalyticsEvent()
	/**
	 * This loading duration is also carried as a preformatted String rather than a number.
	 */
	data class AllEventsLoadingDuration(val loadingDuration: String) : AnalyticsEvent()
	data class AllNewsLoadingDuration(val loadingDuration: String) : AnalyticsEvent()
	data class CloseMarketsFilterDialog(val service: String) : AnalyticsEvent()
	data class ClickOnMarketsResetAllFilters(val service: String) : AnalyticsEvent()
	data class ClickOnMarketsApplyFiltersButton(val service: String) : AnalyticsEvent()
	object OpenedNoNewsFoundScreen : AnalyticsEvent()
	object OpenedNoEventsFoundScreen : AnalyticsEvent()

	// others
	object UserDataCleared : AnalyticsEvent()
	object ClickMainPageMarketsItem : AnalyticsEvent()
	data class ClickResetFilters(val service: String) : AnalyticsEvent()
	/**
	 * The date is a String, so no date parsing or time-zone handling happens in this type.
	 */
	data class ClickOnNewsCard(val title: String, val date: String, val news: String) : AnalyticsEvent()
	object ClickOnSourceLink : AnalyticsEvent()
	data class OpenedBiometricRequestScreen(val type: String) : AnalyticsEvent()
	data class SuccessCreateAccount(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()
	data class ClickAccountInfoIcon(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()

// Analytics event types, each carrying its own event data.
    data class ClickWithdrawal(val accountModel: AccountAnalyticsModel, val type: String) :
        AnalyticsEvent()

    data class ClickDeposit(val accountModel: AccountAnalyticsModel, val type: String) :
        AnalyticsEvent()

    data class ClickChangeBalance(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()
    data class ClickTransfer(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()
    /**
     * ClickTrade adds an isSuccessful flag to the same account-and-type shape used by
     * ClickWithdrawal, ClickDeposit, ClickChangeBalance and ClickTransfer.
     */
    data class ClickTrade(val accountModel: AccountAnalyticsModel, val type: String, val isSuccessful: Boolean) : AnalyticsEvent()

    data class ClickBiometricButton(val title: String) : AnalyticsEvent()

    /**
     * Every field, including errorCode, is a String, so numeric codes must be converted by the
     * sender and compared as text.
     */
    data class SocketHasError(
        val requestType: String,
        val accountId: String,
        val errorCode: String,
        val errorName: String
    ) : AnalyticsEvent()

    /**
     * The payload statistics may be null, but socket statistics are always required to build this
     * event.
     */
    data class SocketClosed(
        val payloadStatistics: ArmenotechPayloadStatisticsModel?,
        val socketStatistics: SocketStatisticsModel
    ) : AnalyticsEvent()

    /**
     * AddInstrumentToFavorite and RemoveInstrumentFromFavorite have identical property lists, but
     * as distinct classes they never compare equal, even with the same values.
     */
    data class AddInstrumentToFavorite(
        val accountModel: AccountAnalyticsModel?,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val sendFromMethodName: String,
    ) : AnalyticsEvent()

    data class RemoveInstrumentFromFavorite(
        val accountModel: AccountAnalyticsModel?,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val sendFromMethodName: String,
    ) : AnalyticsEvent()

    data class OpenedCategoryTabOfInstruments(val accountModel: AccountAnalyticsModel?) : AnalyticsEvent()

    /**
     * Unlike the String durations above, this one is a Long; OrderRejected and DeleteOrderSuccess
     * share the same shape but stay distinct types.
     */
    data class OrderRejected(val duration: Long) : AnalyticsEvent()

    data class DeleteOrderSuccess(val duration: Long) : AnalyticsEvent()

    data class CheckMarketTimeFailed(val dueToServerTime: Boolean) : AnalyticsEvent()

    /**
     * Volume, profit and price are Strings while openingDuration is a Long, so only the duration
     * can be used in arithmetic without parsing.
     */
    data class PositionClosed(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val closePositionVolume: String,
        val closePositionProfit: String,
        val closePositionPrice: String,
        val isPositionHasTakeProfit: Boolean,
        val isPositionHasStopLoss: Boolean,
        val openingDuration: Long,
    ) : AnalyticsEvent()

    /**
     * Fallback case that carries a raw event name and its parameters as given. The values are
     * typed Any, so readers must check each value's type at runtime. Equality compares the map
     * contents, so two Unknown events with the same name and equal entries are equal.
     */
    data class Unknown(
        val eventName: String,
        val eventParams: Map<String, Any>
    ) : AnalyticsEvent()

    data class OpenedOneSymbolScreen(
        val accountModel: AccountAnalyticsModel?,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val instrumentAccess: String,
        val sendFromMethodName: String
    ) : AnalyticsEvent()

    /**
     * This class has its own eventName property, separate from the subclass type, and the trade
     * count is a plain Int with no range enforced.
     */
    data class OpenedTabWithPositions(
        val accountModel: AccountAnalyticsModel?,
        val eventName: String,
        val tradesAmount: Int,
    ) : AnalyticsEvent()

    /**
     * ClickClosePosition has sendFromMethodName, while ClickConfirmClosePosition below has the
     * same fields without it. Code that copies one into the other must drop or supply that value.
     */
    data class ClickClosePosition(
        val accountModel: AccountAnalyticsModel?,
        val sendFromMethodName: String,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val positionVolume: String,
        val positionPnl: String,
        val positionSwap: String,
        val positionClosePrice: String,
        val isPositionHasTakeProfit: Boolean,
        val isPositionHasStopLoss: Boolean
    ) : AnalyticsEvent()

    data class ClickConfirmClosePosition(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val positionVolume: String,
        val positionPnl: String,
        val positionSwap: String,
        val positionClosePrice: String,
        val isPositionHasTakeProfit: Boolean,
        val isPositionHasStopLoss: Boolean
    ) : AnalyticsEvent()

    data class AccountSelected(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()

    /**
     * Wraps the socket status model as it is, so equality of these events depends on the equality
     * SocketStatusModel defines.
     */
    data class SocketStatusReceived(val status: SocketStatusModel) : AnalyticsEvent()

    data class ClickBuyOrSellTradeButton(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String
    ) : AnalyticsEvent()

    /**
     * Both the old and the new volume are Strings, and this type does not require them to differ.
     */
    data class ChangedPositionVolumeDuringCreating(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val oldVolumeValue: String,
        val newVolumeValue: String
    ) : AnalyticsEvent()

    /**
     * The order type is free text rather than an enum, so senders and readers must agree on its
     * values.
     */
    data class ClickConfirmBuyOrSellTradeButton(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val volumeAmount: String,
        val tradeOrderType: String
    ) : AnalyticsEvent()

    /**
     * Like PositionClosed, this keeps openingDuration as a Long while carrying the volume as a
     * String.
     */
    data class NewPositionOpened(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val volumeAmount: String,
        val openingDuration: Long
    ) : AnalyticsEvent()

    data class OnLanguageChanged(val language: String) : AnalyticsEvent()

    object OpenedRingBell : AnalyticsEvent()

// Notification-related event variants of the AnalyticsEvent sealed class.
    data class OpenInboxNotification(val category: String, val notificationId: String) : AnalyticsEvent()
    object OpenNotificationSettings : AnalyticsEvent()
    /**
     * The permission status is a String, so states are compared as text.
     */
    data class ClickOnDivesPermission(val status: String) : AnalyticsEvent()
    /**
     * Push and inbox settings are Strings rather than Booleans. The opened and changed events
     * share one shape but are distinct types, so each needs its own `when` branch.
     */
    data class OpenedNotificationCategorySettings(val category: String, val push: String, val inbox: String) : AnalyticsEvent()
    data class ChangeNotificationCategorySettings(val category: String, val push: String, val inbox: String) : AnalyticsEvent()
    data class ClickOnNotificationButton(val cta: String) : AnalyticsEvent()
    /**
     * Allow and not-allow are two separate singletons rather than one class with a flag, so each
     * is matched on its own.
     */
    object AllowNotificationsClicked : AnalyticsEvent()
    object NotAllowNotificationsClicked : AnalyticsEvent()
    data class SetNotifications(val fromPlace: String) : AnalyticsEvent()
    /**
     * The connection quality is passed through as a String, and this type does not restrict its
     * values.
     */
    data class SendInternetStatus(val quality: String) : AnalyticsEvent()
}
