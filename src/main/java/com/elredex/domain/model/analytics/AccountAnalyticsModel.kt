/*
 * Describes an account as plain strings for analytics, along with the platform it comes from.
 */
package com.elredex.domain.model.analytics

/**
 * Only platform must be given; the other strings default to empty and isWelcome to null, so
 * callers can leave them out.
 */
data class AccountAnalyticsModel(
    val platform: String,
    val serverType: String = "",
    val accountName: String = "",
    val accountType: String = "",
    val accountBalance: String = "",
    val accountCurrency: String = "",
    val accountLeverage: String = "",
    val accountMarginLevel: String = "",
    val accountId: String = "",
    val accountNumber: String = "",
    val serverName: String = "",
    val isWelcome: Boolean? = null
)
