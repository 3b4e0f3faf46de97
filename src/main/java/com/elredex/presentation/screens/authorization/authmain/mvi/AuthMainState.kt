/*
 * Immutable state for the main authorization screen: label texts plus a loading flag.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Defaults are empty labels and not loading.
 */
data class AuthMainState(
    val toolbarTitle: String = "",
    val emailButtonLabel: String = "",
    val googleButtonLabel: String = "",
    val facebookButtonLabel: String = "",
    val questionLabel: String = "",
    val questionButtonLabel: String = "",
    val isLoading: Boolean = false
) : State
