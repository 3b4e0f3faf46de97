/*
 * Carries a Google sign-in's token id, server auth code and email, defaulting to empty.
 */
package com.elredex.presentation.screens.authorization.authmain.ui.model

data class GoogleAccountModel(
        val tokenId: String = "",
        val serverAuthCode: String = "",
        val email: String = ""
)
