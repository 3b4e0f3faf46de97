/*
 * Holds nullable buy and sell numbers, so either side may be absent.
 */
package com.elredex.domain.model.sentiments

data class SentimentsModel(
	val buy: Double?,
	val sell: Double?
)
