package app.eventbus

import com.elredex.domain.model.eventbus.EventBusModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface EventBusHandler {
    val scope: CoroutineScope

    /**
     * Suspending, so every event must be delivered from a coroutine.
     */
    suspend fun handleEvent(event: EventBusModel)

    /**
     * The events handed in, for the screen host (MainActivity) to act on while it is started.
     */
    fun getEvents(): SharedFlow<EventBusModel>
}
