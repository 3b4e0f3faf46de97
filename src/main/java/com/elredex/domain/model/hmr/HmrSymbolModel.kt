/*
 * Pairs a symbol name with its group, and data-class equality compares both.
 */
package com.elredex.domain.model.hmr

data class HmrSymbolModel(
    val name: String,
    val group: String
)
