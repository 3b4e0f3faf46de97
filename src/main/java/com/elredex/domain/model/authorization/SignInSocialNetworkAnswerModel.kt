/*
 * Immutable holder of an email string plus two independent boolean flags, whose values may differ.
 */
package com.elredex.domain.model.authorization

data class SignInSocialNetworkAnswerModel(
    val socialNetworkEmail: String,
    val isUserExist: Boolean,
    val isSocialNetworkLinked: Boolean,
)
