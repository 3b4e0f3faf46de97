/*
 * Describes a partial row change; its one subtype carries the new expanded flag.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.model

sealed class ChangeEconomicCalendarItemPayload {
    data class ExpansionPropertiesChanged(val isItemCardExpanded: Boolean) :
        ChangeEconomicCalendarItemPayload()
}
