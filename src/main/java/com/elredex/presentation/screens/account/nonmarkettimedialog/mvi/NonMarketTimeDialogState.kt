package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Both texts stay empty until OnScreenOpened supplies them.
 */
data class NonMarketTimeDialogState(
    val title: String = "",
    val button: String = ""
) : State
