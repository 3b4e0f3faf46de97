package com.elredex.domain.model.account

/**
 * Each list may be null, distinct from an empty list.
 */
data class AccountModel(
    val liveAccounts: List<Account>?,
    val demoAccounts: List<Account>?,
    val archivedAccounts: List<Account>?
)
