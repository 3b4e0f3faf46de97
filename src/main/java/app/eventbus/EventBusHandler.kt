package app.eventbus

import com.elredex.domain.model.eventbus.EventBusModel

import xi.s_2

interface EventBusHandler {
    val scope: s_2

    /**
     * Suspending, so every event must be delivered from a coroutine.
     */
    suspend fun handleEvent(event: EventBusModel)
}
