/*
 * Binds the spa screen's store to the base view model's flows, starting from a default SpaState
 * with empty action and news streams.
 */
package com.elredex.presentation.screens.spa.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.spa.mvi.SpaAction
import com.elredex.presentation.screens.spa.mvi.SpaNews
import com.elredex.presentation.screens.spa.mvi.SpaState
import com.elredex.presentation.screens.spa.mvi.SpaStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SpaViewModel(override val store: SpaStore) : BaseViewModel<SpaState, SpaAction, SpaNews>() {
    override val stateFlow: MutableStateFlow<SpaState> = MutableStateFlow(SpaState())
    /**
     * With no replay or buffer, anything emitted while nothing collects is dropped rather than
     * kept.
     */
    override val actionFlow: MutableSharedFlow<SpaAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<SpaNews> = MutableSharedFlow()
}
