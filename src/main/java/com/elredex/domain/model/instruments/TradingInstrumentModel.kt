/*
 * Holds an instrument's display name, system name and description as non-null strings.
 */
package com.elredex.domain.model.instruments

data class TradingInstrumentModel(
    val instrumentDisplayName: String,
    val instrumentSystemName: String,
    val instrumentDescription: String
)
