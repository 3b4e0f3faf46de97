/*
 * Sends an analytics event, tagged with how PIN creation was reached, whenever the create-PIN
 * screen opens. It never emits a follow-up action.
 */
package com.elredex.presentation.screens.createpin.middleware

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType

import analytics.SendAnalyticsEvent
class CreatePinMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<CreatePinAction>() {

    /**
     * Only OnScreenOpened causes a side effect. Every other action passes through with no event
     * sent.
     */
    override suspend fun effect(action: CreatePinAction): CreatePinAction? {
        if (action is CreatePinAction.OnScreenOpened) {
            // Maps the PIN type to a label. Any other type yields null, and the event is still
            // sent with a null type.
            val startedFrom = when (action.createPinType) {
                CreatePinType.CREATE_PIN_FROM_REGISTRATION -> "registration"
                CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> "authorization"
                CreatePinType.CREATE_PIN_FROM_CHANGE_PIN -> "change pin"
                else -> null
            }

            sendAnalyticsEvent.send(
                event = AnalyticsEvent.OpenCreatePin(
                    type = startedFrom
                )
            )
        }

        // Null means no further action is dispatched, whatever the input.
        return null
    }
}
