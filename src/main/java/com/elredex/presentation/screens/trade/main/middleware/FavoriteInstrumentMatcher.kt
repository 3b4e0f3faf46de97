/*
 * Tests a name for exact, case-sensitive equality with the selected instrument name given at
 * construction.
 */
package com.elredex.presentation.screens.trade.main.middleware

internal class FavoriteInstrumentMatcher(
    private val selectedInstrumentNameWithoutSuffix: String
) : (String) -> Boolean {

    override fun invoke(instrumentName: String): Boolean {
        return instrumentName == selectedInstrumentNameWithoutSuffix
    }
}
