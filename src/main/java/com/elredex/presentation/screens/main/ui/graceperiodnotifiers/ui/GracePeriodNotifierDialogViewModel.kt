/*
 * Supplies the flows and store that the shared BaseViewModel base needs for the grace-period
 * dialog, starting from the default state of empty texts.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogNews
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogState
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class GracePeriodNotifierDialogViewModel(
    gracePeriodNotifierDialogStore: GracePeriodNotifierDialogStore
) :
    BaseViewModel<GracePeriodNotifierDialogState, GracePeriodNotifierDialogAction, GracePeriodNotifierDialogNews>() {
    override val stateFlow = MutableStateFlow(GracePeriodNotifierDialogState())
    override val actionFlow = MutableSharedFlow<GracePeriodNotifierDialogAction>()
    /**
     * With the default replay of zero, news emitted while nothing collects is not kept for a later
     * collector.
     */
    override val newsFlow = MutableSharedFlow<GracePeriodNotifierDialogNews>()
    /**
     * The injected store, which already has its middleware and reducer set in its init block.
     */
    override val store = gracePeriodNotifierDialogStore

}
