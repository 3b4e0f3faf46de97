/*
 * Wraps a news list and a flag, defaulting to an empty list and false.
 */
package com.elredex.domain.model.markets.news

data class AllNewsResult(
    val allNews: List<NewsResult> = emptyList(),
    val isAllNews: Boolean = false
)
