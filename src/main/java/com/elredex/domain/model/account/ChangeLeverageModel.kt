/*
 * Pairs an account id with a leverage value, both as strings.
 */
package com.elredex.domain.model.account

data class ChangeLeverageModel(
    val accountId: String,
    val leverage: String,
)
