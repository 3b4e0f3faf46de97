/*
 * Sealed set of change descriptions for an instrument item, where each variant carries only the
 * fields that one kind of change alters.
 */
package com.elredex.presentation.screens.trade.main.ui.model

sealed class ChangeTradeInstrumentsItemPayload {
    /**
     * Bid and percent arrive as preformatted Strings, while the arrow icon and color are Int
     * values.
     */
    data class OnInstrumentDataChanged(
        val instrumentCurrentBid: String,
        val instrumentDailyChangePercent: String,
        val instrumentDailyChangeArrowIcon: Int,
        val needShowDailyChangeArrow: Boolean,
        val instrumentDailyChangeColor: Int
    ) : ChangeTradeInstrumentsItemPayload()

    data class OnFavoriteStateChanged(
        val favoriteButtonLabel: String,
        val isFavoriteInstrument: Boolean
    ) : ChangeTradeInstrumentsItemPayload()

    /**
     * Each of these three variants carries a single value.
     */
    data class OnShowDailyChanged(val needShowDailyChange: Boolean) : ChangeTradeInstrumentsItemPayload()
    data class OnInstrumentIconChanged(val instrumentIconUrl: String) : ChangeTradeInstrumentsItemPayload()
    data class OnHmrStatusChanged(val needShowHmrIndicator: Boolean) : ChangeTradeInstrumentsItemPayload()
}
