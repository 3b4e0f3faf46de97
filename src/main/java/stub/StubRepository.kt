package stub

import app.eventbus.EventBusHandler
import com.elredex.domain.model.eventbus.EventBusModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's event bus (bound as EventBusHandler): app-wide events (session expired, user blocked,
 * deep-link targets) from services and repositories to MainActivity, which collects them between
 * onStart and onStop; an event sent while nothing collects is dropped.
 */
class StubRepository : EventBusHandler {
    override val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val events = MutableSharedFlow<EventBusModel>(extraBufferCapacity = 16)

    override suspend fun handleEvent(event: EventBusModel) {
        events.emit(event)
    }

    override fun getEvents(): SharedFlow<EventBusModel> = events.asSharedFlow()
}
