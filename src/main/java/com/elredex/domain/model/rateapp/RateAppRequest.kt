/*
 * Carries a required integer rating with optional text that defaults to null.
 */
package com.elredex.domain.model.rateapp

data class RateAppRequest(
	val rating: Int,
	val text: String? = null
)
