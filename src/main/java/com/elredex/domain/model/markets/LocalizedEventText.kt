/*
 * Carries an event's title and description with their language; every field is nullable.
 */
package com.elredex.domain.model.markets

data class LocalizedEventText(
    val id: String?,
    val title: String?,
    val description: String?,
    val language: String?
)
