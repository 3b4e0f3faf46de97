package com.elredex.domain.model.analytics

/**
 * Sealed, so any exhaustive `when` over these events must gain a branch whenever a subclass is
 * added here, or it stops compiling.
 */
sealed class AnalyticsEvent {

    data class OpenedOneSymbolScreen(
        val accountModel: AccountAnalyticsModel?,
        val instrumentDisplayName: String,
        val instrumentSystemName: String,
        val instrumentAccess: String,
        val sendFromMethodName: String
    ) : AnalyticsEvent()

    data class OpenedTabWithPositions(
        val accountModel: AccountAnalyticsModel?,
        val eventName: String,
        val tradesAmount: Int,
    ) : AnalyticsEvent()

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

    /**
     * Same fields as ClickClosePosition except sendFromMethodName; keep the two in step so the
     * click and its confirmation carry matching position data.
     */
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
}
