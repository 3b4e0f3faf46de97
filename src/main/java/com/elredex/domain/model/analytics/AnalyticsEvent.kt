package com.elredex.domain.model.analytics

/**
 * Sealed, so every subtype lives in this file, and a `when` over AnalyticsEvent without an else
 * branch must list each one. Adding an event breaks such matches until they handle it.
 */
sealed class AnalyticsEvent {
    // ===== First Screen =====
    data class OpenFirstScreen(val isDarkMode: Boolean) : AnalyticsEvent()

    // ===== Splash Screen =====
    data class OpenSplashScreen(val isDarkMode: Boolean) : AnalyticsEvent()

    // ===== Registration Flow =====
    object OpenRegistration : AnalyticsEvent()
    object OpenAuthorization : AnalyticsEvent()
    /**
     * Type is a plain String with no restriction on its values here.
     */
    data class ChooseRegistrationType(val type: String) : AnalyticsEvent()
    data class ChooseAuthorizationType(val type: String) : AnalyticsEvent()
    data class SuccessRegistration(
        val country: String,
        val usedGoogle: Boolean,
        val usedFacebook: Boolean
    ) : AnalyticsEvent()

    /**
     * Events that carry no data are singletons, so each send reuses one instance.
     */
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
     * Type is nullable, so consumers must handle a pin screen opened without one.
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

}
