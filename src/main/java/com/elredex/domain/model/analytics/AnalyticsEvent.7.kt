package com.elredex.domain.model.analytics

import com.elredex.domain.model.socket.SocketStatusModel

/**
 * Sealed, so an exhaustive `when` over these events must cover every subclass; adding one breaks
 * those matches until updated.
 */
sealed class AnalyticsEvent {
    data class AccountSelected(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()

    data class SocketStatusReceived(val status: SocketStatusModel) : AnalyticsEvent()

    /**
     * Unlike AccountSelected, the trade events allow a null account, so consumers must handle the
     * no-account case.
     */
    data class ClickBuyOrSellTradeButton(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String
    ) : AnalyticsEvent()

    data class ChangedPositionVolumeDuringCreating(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val oldVolumeValue: String,
        val newVolumeValue: String
    ) : AnalyticsEvent()

    data class ClickConfirmBuyOrSellTradeButton(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val volumeAmount: String,
        val tradeOrderType: String
    ) : AnalyticsEvent()

    data class NewPositionOpened(
        val accountModel: AccountAnalyticsModel?,
        val positionDirection: String,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val volumeAmount: String,
        val openingDuration: Long
    ) : AnalyticsEvent()

    data class OnLanguageChanged(val language: String) : AnalyticsEvent()

    /**
     * Carries no data, so one shared instance serves every occurrence.
     */
    object OpenedRingBell : AnalyticsEvent()
}
