/*
 * Pairs a set of symbols, which holds no duplicates, with a type string.
 */
package com.elredex.domain.model.sentiments

data class SentimentsRequest(
	val symbols: Set<String>,
	val type: String
)
