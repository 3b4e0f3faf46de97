package socket

import app.socket.SocketRepositoryApi
import com.elredex.domain.model.socket.InitialSocketRequestType
import kotlinx.coroutines.Job

/** Opens the trading websocket (when not open) with the initial subscriptions of the given kind. */
class StartSocketConnectionUseCase(val repository: SocketRepositoryApi, private val job: Job = Job()) {
    operator fun invoke(requestType: InitialSocketRequestType) = repository.connect(requestType)
}
