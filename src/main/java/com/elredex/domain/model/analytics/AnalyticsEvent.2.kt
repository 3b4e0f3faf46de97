package com.elredex.domain.model.analytics

// Nested event types of AnalyticsEvent, which carry the data for each analytics event
// and are either data holders or singleton objects.
sealed class AnalyticsEvent {
    data class ClickRegistration(
        val country: String,
        val isPartnerCodeUsed: Boolean,
        val isLocalValidationPassed: Boolean
    ) : AnalyticsEvent()

    /**
     * Durations are passed as Strings, so any units or formatting come from the caller; nothing
     * here parses or checks them.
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
     * The endpoint may be null, so an open can be recorded without one.
     */
    data class SpaOpened(
        val userAgent: String,
        val endpoint: String?,
    ) : AnalyticsEvent()

    data class ClickVerificationBanner(val type: String) : AnalyticsEvent()

    data class ClickExpirationBanner(val type: String) : AnalyticsEvent()

    /**
     * The id may be null here, unlike OpenPromoBanner, which always requires one.
     */
    data class ClickPromoBanner(val id: String?) : AnalyticsEvent()

    data class CloseBanner(val type: String) : AnalyticsEvent()

    data class OpenCreateAccountScreen(val type: String) : AnalyticsEvent()

    /**
     * Events with no data are singletons, so every use shares one instance and compares equal.
     */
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
}
