/*
 * The dialog's render state, which holds only a loading flag that starts as false.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.State

data class SymbolPositionsDialogState(
    val isLoading: Boolean = false,
) : State
