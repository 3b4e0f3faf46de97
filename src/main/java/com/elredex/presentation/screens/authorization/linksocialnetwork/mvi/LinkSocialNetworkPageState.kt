/*
 * Immutable screen state for linking a social network account by password: text for the toolbar,
 * header, password field and both buttons, plus a loading flag.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Every text defaults to an empty string and isLoading to false.
 */
data class LinkSocialNetworkPageState(
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val headerSubtitle: String = "",
    val passwordTitle: String = "",
    val passwordHint: String = "",
    val passwordErrorText: String = "",
    val passwordDescriptionText: String = "",
    val buttonLinkLabel: String = "",
    val buttonForgotPasswordLabel: String = "",
    val isLoading: Boolean = false,
) : State
