/*
 * Immutable registration data where provider, googleIdToken and facebookAccessToken are nullable
 * and may be omitted, while every other field, including agreement and the partner, licence and
 * client values, must be supplied.
 */
package com.elredex.domain.model.authorization

import app.trading.input.AccountType

data class RegistrationModel(
    val email: String,
    val password: String,
    val country: String,
    val agreement: Boolean,
    val provider: AccountType?,
    val googleIdToken: String?,
    val facebookAccessToken: String?,
    val partnerCode: String,
    val marketPartnerCode: String,
    val licenceKey: String,
    val clientIdentifier: String,
)
