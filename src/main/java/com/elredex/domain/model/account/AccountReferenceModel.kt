/*
 * Immutable triple of strings, compared by value as a data class.
 */
package com.elredex.domain.model.account

data class AccountReferenceModel(
        val groupSetId: String,
        val platform: String,
        val accountType: String
)
