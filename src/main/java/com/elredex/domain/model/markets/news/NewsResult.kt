/*
 * Immutable news item model; only id and date are required, and every other field may be null.
 */
package com.elredex.domain.model.markets.news

data class NewsResult(
    val id: String,
    val country: String?,
    val symbolName: String?,
    val date: String,
    val topic: String?,
    val sourceUrl: String?,
    val author: String?,
    val title: String?,
    val text: String?,
    val imageSmall: String?,
    val imageBig: String?
)
