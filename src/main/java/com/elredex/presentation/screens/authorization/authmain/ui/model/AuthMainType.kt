package com.elredex.presentation.screens.authorization.authmain.ui.model

/** Which flow the auth main screen serves: a new account or signing in. */
enum class AuthMainType {
    CREATE_ACCOUNT_FLOW,
    SIGN_IN_FLOW
}
