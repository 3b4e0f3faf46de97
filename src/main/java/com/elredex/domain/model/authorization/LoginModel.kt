/*
 * Immutable holder that pairs a presentation-layer LoginType with a secret string and a client
 * identifier.
 */
package com.elredex.domain.model.authorization

import com.elredex.presentation.screens.authorization.login.ui.model.LoginType

data class LoginModel(
    val loginType: LoginType,
    val secretValue: String,
    val clientIdentifier: String,
)
