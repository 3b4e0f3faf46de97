/*
 * Supplies the additional screen's store and flows to the shared base view model. State starts
 * from a default AdditionalScreenState. Actions and news use shared flows without replay, so a
 * value emitted while nothing collects is not kept for later collectors.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenNews
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenState
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AdditionalScreenViewModel(
    additionalScreenStore: AdditionalScreenStore,
) : BaseViewModel<AdditionalScreenState, AdditionalScreenAction, AdditionalScreenNews>() {
    override val stateFlow = MutableStateFlow(AdditionalScreenState())
    override val actionFlow = MutableSharedFlow<AdditionalScreenAction>()
    override val newsFlow = MutableSharedFlow<AdditionalScreenNews>()
    override val store: AdditionalScreenStore = additionalScreenStore
}
