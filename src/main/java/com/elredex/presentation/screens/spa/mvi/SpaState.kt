/*
 * Immutable state for the SPA screen: toolbar and error titles, a loading flag, and an
 * update-browser flag with its header, description and button texts. Every field defaults to an
 * empty string or false.
 */
package com.elredex.presentation.screens.spa.mvi

import com.elredex.presentation.base.mvi.State

data class SpaState(
    val toolbarTitle: String = "",
    val isLoading: Boolean = false,
    val needShowUpdateBrowser: Boolean = false,
    val updateBrowserHeader: String = "",
    val updateBrowserDescription: String = "",
    val updateBrowserButton: String = "",
    val errorTitle: String = "",
) : State
