/*
 * Pairs an analytics event name with its parameters keyed by string.
 */
package com.elredex.presentation.screens.spa.ui.model

data class SpaAnalyticsEventModel(
    val eventName: String,
    val eventParams: Map<String, Any>
)
