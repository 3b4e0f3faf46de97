package com.elredex.presentation.screens.trade.main.ui.model

/**
 * Defaults describe the no-stub state: stub hidden and instrument content shown.
 */
data class TradeInstrumentsStubUiModel(
    val stubTitle: String = "",
    val stubDescription: String = "",
    val stubButtonLabel: String = "",
    val stubButtonType: TradeInstrumentsStubButtonType = TradeInstrumentsStubButtonType.NOTHING,
    val needShowStub: Boolean = false,
    val needShowTradeInstrumentContent: Boolean = true
) {
    /** No stub; the instruments shown only where trading is available (TradeMiddleware's wallet and flag cases). */
    constructor(isTradeAvailable: Boolean) : this(needShowTradeInstrumentContent = isTradeAvailable)
}
