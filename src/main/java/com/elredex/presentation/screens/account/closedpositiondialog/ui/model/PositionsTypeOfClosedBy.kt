package com.elredex.presentation.screens.account.closedpositiondialog.ui.model

/**
 * What closed a position, as shown in the closed-position details. type is the code the trading
 * server writes at positions 1..2 of a closed deal's comment ("[tp 1.2345]", "[sl …]", "[so …]").
 */
enum class PositionsTypeOfClosedBy(val type: String) {
    TAKE_PROFIT("tp"),
    STOP_LOSS("sl"),
    STOP_OUT("so"),
    OTHER("")
}
