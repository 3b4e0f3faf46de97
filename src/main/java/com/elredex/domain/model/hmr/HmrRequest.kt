/*
 * Pairs an account group and number with a Set of HmrSymbolModel entries, so entries with equal
 * name and group collapse into one.
 */
package com.elredex.domain.model.hmr

data class HmrRequest(
    val accountGroup: String,
    val accountNumber: Int,
    val symbols: Set<HmrSymbolModel>
)
