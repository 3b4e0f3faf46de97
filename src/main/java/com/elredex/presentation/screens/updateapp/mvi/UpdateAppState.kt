/*
 * Holds the texts the update-app screen shows, all empty until OnScreenOpened loads labels.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.State

data class UpdateAppState(
    val title: String = "",
    val description: String = "",
    val actionButtonText: String = ""
) : State
