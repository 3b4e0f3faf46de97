/*
 * Immutable value describing one account type through flags, texts and a priority, compared field
 * by field.
 */
package com.elredex.domain.model.account

/**
 * Only the optional texts are nullable; id, name, platform, maxLeverage and labels are required.
 */
data class AccountsType(
    val commission: String?,
    val commissionDescription: String?,
    val demoServerExist: Boolean,
    val description: String?,
    val hasCommission: Boolean,
    val hasDemo: Boolean,
    val highlightedAccount: Boolean,
    val id: String,
    val labels: List<String>,
    val limited: Boolean,
    val liveServerExist: Boolean,
    val maxLeverage: String,
    val minDeposit: String?,
    val name: String,
    val platform: String,
    val popular: Boolean,
    val priority: Int,
    val terms: String?,
    val welcome: Boolean
)
