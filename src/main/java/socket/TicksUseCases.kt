package socket

import app.socket.SocketRepositoryApi
import kotlinx.coroutines.Job

/** Subscribes the trading socket to one symbol's ticks (a screen that shows that symbol's quote). */
class SubscribeOnTicksUseCase(val repository: SocketRepositoryApi, private val job: Job = Job()) {
    // The repository's notifyError sends TicksSubscribe for the symbols it is given.
    fun subscribe(market: String) = repository.notifyError(market)

    fun execute(market: String) = subscribe(market)
}

/** Ends a symbol's tick subscription when its screen stops. */
class UnsubscribeOnTicksUseCase(private val socketRepository: SocketRepositoryApi, private val job: Job = Job()) {
    // Callers reach unsubscribe both on the use case and on its repository.
    val repository get() = this

    // The repository's handleMessage sends TicksUnsubscribe for the symbols it is given.
    fun unsubscribe(market: String) = socketRepository.handleMessage(market)
}
