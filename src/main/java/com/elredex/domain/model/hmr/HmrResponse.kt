/*
 * Has the same shape as HmrModel, but from and to are nullable Strings.
 */
package com.elredex.domain.model.hmr

data class HmrResponse(
    val symbol: String?,
    val from: String?,
    val to: String?,
    val leverage: Int?
)
