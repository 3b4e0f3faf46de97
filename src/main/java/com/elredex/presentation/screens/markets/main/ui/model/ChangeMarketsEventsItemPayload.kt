/*
 * Sealed payload type with one case, which carries only whether an events item card is expanded.
 */
package com.elredex.presentation.screens.markets.main.ui.model

sealed class ChangeMarketsEventsItemPayload {
    data class PositionOpenCardChanged(
        val isItemCardExpanded: Boolean,
    ) : ChangeMarketsEventsItemPayload()
}
