package com.elredex.domain.model.analytics

/**
 * Sealed, so every exhaustive when over events must handle each subclass, and adding one forces
 * those whens to cover it.
 */
sealed class AnalyticsEvent {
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

    data class OrderRejected(val duration: Long) : AnalyticsEvent()

    data class DeleteOrderSuccess(val duration: Long) : AnalyticsEvent()

    data class CheckMarketTimeFailed(val dueToServerTime: Boolean) : AnalyticsEvent()

    /**
     * Volume, profit and price are passed as strings, not numbers.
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
     * Fallback for a raw event name and parameters; values are typed Any, so nothing checks them
     * at compile time.
     */
    data class Unknown(
        val eventName: String,
        val eventParams: Map<String, Any>
    ) : AnalyticsEvent()
}
