/*
 * Holds the same provider, token and client fields as the registration data, but provider is
 * non-null here, while both token fields stay nullable.
 */
package com.elredex.domain.model.authorization

import app.trading.input.AccountType

data class SignInSocialNetworkModel(
    val email: String,
    val provider: AccountType,
    val googleIdToken: String?,
    val facebookAccessToken: String?,
    val clientIdentifier: String,
)
