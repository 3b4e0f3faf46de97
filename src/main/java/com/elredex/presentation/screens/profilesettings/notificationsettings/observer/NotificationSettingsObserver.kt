/*
 * Turns the app-wide user stream into this screen's actions. Each item from
 * globalObserver.userFlow is wrapped in UpdateUserFromObserver and re-emitted on a read-only
 * shared flow.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.observer

import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsAction
import globalobserver.GlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotificationSettingsObserver(private val globalObserver: GlobalObserver) :
    Observer<NotificationSettingsAction> {

    /**
     * With no replay or buffer, values emitted while nothing collects are dropped, and emit
     * suspends until the current collectors take each value.
     */
    private val _observerFlow = MutableSharedFlow<NotificationSettingsAction>()
    override val observerFlow: SharedFlow<NotificationSettingsAction> =
        _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.userFlow.collect { item ->
            _observerFlow.emit(NotificationSettingsAction.UpdateUserFromObserver(item))
        }
    }
}
