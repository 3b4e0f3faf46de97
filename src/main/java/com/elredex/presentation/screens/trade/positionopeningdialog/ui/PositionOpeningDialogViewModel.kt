/*
 * Gives the shared base view model this dialog's state, action and news flows plus the injected
 * store, each created fresh per view model.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogNews
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogState
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PositionOpeningDialogViewModel(
    positionOpeningDialogStore: PositionOpeningDialogStore,
) : BaseViewModel<PositionOpeningDialogState, PositionOpeningDialogAction, PositionOpeningDialogNews>() {
    /**
     * Starts from a default-constructed state; an update equal to the current value is not
     * re-emitted.
     */
    override val stateFlow = MutableStateFlow(PositionOpeningDialogState())
    /**
     * With default settings the shared flows replay nothing, so items emitted while no collector
     * is active are dropped.
     */
    override val actionFlow = MutableSharedFlow<PositionOpeningDialogAction>()
    override val newsFlow = MutableSharedFlow<PositionOpeningDialogNews>()
    override val store: PositionOpeningDialogStore = positionOpeningDialogStore
}
