/*
 * Immutable holder of an email, a password and a client identifier, all non-nullable strings.
 */
package com.elredex.domain.model.authorization

data class SignInEmailAndPasswordModel(
    val email: String,
    val password: String,
    val clientIdentifier: String,
)
