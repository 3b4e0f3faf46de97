/*
 * Holds two optional Long values and two flags, all defaulting to null or false.
 */
package com.elredex.domain.model.rateapp

data class RateAppModel(
	val rateWeek: Long? = null,
	val rateMonth: Long? = null,
	val isAlreadyRatedApp: Boolean = false,
	val isLaterButtonClicked: Boolean = false
)
