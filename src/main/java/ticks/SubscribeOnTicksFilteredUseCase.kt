package ticks

import app.socket.SocketRepositoryApi
import kotlinx.coroutines.Job

/** Subscribes the trading socket to the ticks of the given symbols (TicksFilteredSubscribe), replacing the previous list. */
class SubscribeOnTicksFilteredUseCase(val repository: SocketRepositoryApi, private val job: Job = Job()) {
    // The repository's setInstruments keeps the list and sends TicksFilteredSubscribe for it.
    fun subscribe(symbols: List<String>) = repository.setInstruments(symbols.toMutableList())
}
