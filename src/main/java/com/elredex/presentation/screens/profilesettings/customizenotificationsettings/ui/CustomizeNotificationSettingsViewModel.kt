/*
 * Connects the customize notification settings store to BaseViewModel by supplying the state, news
 * and action flows that the base class is typed over.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsAction
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsNews
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsState
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CustomizeNotificationSettingsViewModel(
    customNotificationSettingsStore: CustomizeNotificationSettingsStore
) : BaseViewModel<CustomizeNotificationSettingsState, CustomizeNotificationSettingsAction, CustomizeNotificationSettingsNews>() {

    /**
     * State starts from a default-constructed CustomizeNotificationSettingsState, so collectors
     * always receive a value before the store produces one.
     */
    override val stateFlow: MutableStateFlow<CustomizeNotificationSettingsState> =
        MutableStateFlow(CustomizeNotificationSettingsState())

    /**
     * With no replay and no extra buffer, a news item emitted while nothing is collecting is
     * dropped, not kept for later collectors. While subscribers exist, emit suspends until they
     * all take the item.
     */
    override val newsFlow: MutableSharedFlow<CustomizeNotificationSettingsNews> =
        MutableSharedFlow()

    /**
     * Actions use the same unbuffered, no-replay shared flow as news.
     */
    override val actionFlow: MutableSharedFlow<CustomizeNotificationSettingsAction> =
        MutableSharedFlow()

    override val store: CustomizeNotificationSettingsStore = customNotificationSettingsStore

}
