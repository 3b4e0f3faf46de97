/*
 * Connects RequestPushPermissionsScreenStore to BaseViewModel by supplying the state, action and
 * news flows. The state flow starts from a default-constructed RequestPushPermissionsScreenState
 * and keeps only the latest value. The action and news flows are MutableSharedFlow with no replay
 * and no extra buffer. An emit into them therefore waits until every current collector has taken
 * the item, and an item emitted while nobody collects is lost.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenAction
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenNews
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenState
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RequestPushPermissionsScreenViewModel(
    requestPushPermissionsScreenStore: RequestPushPermissionsScreenStore,
) : BaseViewModel<
    RequestPushPermissionsScreenState,
    RequestPushPermissionsScreenAction,
    RequestPushPermissionsScreenNews,
>() {
    override val stateFlow: MutableStateFlow<RequestPushPermissionsScreenState> =
        MutableStateFlow(RequestPushPermissionsScreenState())
    override val actionFlow: MutableSharedFlow<RequestPushPermissionsScreenAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<RequestPushPermissionsScreenNews> = MutableSharedFlow()
    override val store: RequestPushPermissionsScreenStore = requestPushPermissionsScreenStore
}
