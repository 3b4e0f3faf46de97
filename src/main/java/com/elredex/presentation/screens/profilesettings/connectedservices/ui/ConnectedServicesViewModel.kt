/*
 * Supplies the connected-services screen's state, news and action streams to the base view model,
 * which receives the store through the constructor. State begins as a default
 * ConnectedServicesState, while news and actions travel over shared flows.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesNews
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesState
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectedServicesViewModel(override val store: ConnectedServicesStore) :
    BaseViewModel<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews>() {
    override val stateFlow: MutableStateFlow<ConnectedServicesState> =
        MutableStateFlow(ConnectedServicesState())
    /**
     * Built with no replay or buffer, so a news item emitted while nothing collects is dropped,
     * not kept for later collectors.
     */
    override val newsFlow: MutableSharedFlow<ConnectedServicesNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<ConnectedServicesAction> = MutableSharedFlow()
}
