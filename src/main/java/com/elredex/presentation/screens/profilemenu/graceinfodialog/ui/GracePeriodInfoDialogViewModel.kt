/*
 * Holds the flows of the grace-period dialog: a state flow that starts from a default
 * GracePeriodInfoDialogState, and shared flows for actions and news. The injected store is exposed
 * as store for BaseViewModel.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogAction
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogNews
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogState
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class GracePeriodInfoDialogViewModel(
    gracePeriodInfoDialogStore: GracePeriodInfoDialogStore
) : BaseViewModel<GracePeriodInfoDialogState, GracePeriodInfoDialogAction, GracePeriodInfoDialogNews>() {

    /**
     * A StateFlow always holds a value, so a new collector first receives this default state.
     */
    override val stateFlow: MutableStateFlow<GracePeriodInfoDialogState> = MutableStateFlow(GracePeriodInfoDialogState())
    /**
     * With no replay and no buffer, news emitted while nothing collects is lost.
     */
    override val newsFlow: MutableSharedFlow<GracePeriodInfoDialogNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<GracePeriodInfoDialogAction> = MutableSharedFlow()
    override val store: GracePeriodInfoDialogStore = gracePeriodInfoDialogStore
}
