package socket

import app.socket.SocketRepositoryApi
import com.elredex.domain.model.socket.InitialSocketRequestType
import kotlinx.coroutines.Job

/** Connects the trading socket if needed and sends the initial subscriptions (account, or all). */
class SubscribeOnInitialRequestUseCase(private val socketRepository: SocketRepositoryApi, private val job: Job = Job()) {
    // The main page calls subscribe on the use case's repository.
    val repository get() = this

    fun subscribe(requestType: InitialSocketRequestType) = socketRepository.sendStartRequests(requestType)
}

/** Drops every subscription of the trading socket (account, orders, positions, ticks). */
class UnsubscribeFromEverythingUseCase(private val socketRepository: SocketRepositoryApi, private val job: Job = Job()) {
    val repository get() = this

    // The repository's reconnect sends the unsubscription of everything.
    fun unsubscribeAll() = socketRepository.reconnect()
}

/** The trading socket's sign-in, as UseCaseModule binds it; no screen calls it. */
class SocketLoginUseCase(val repository: SocketRepositoryApi, private val job: Job = Job())

/** The account-state subscription (the news details' SubscribeOnAccountStateUseCase). */
class SubscribeOnAccountUseCase(val repository: SocketRepositoryApi, private val job: Job = Job()) {
    // The repository's stopSending sends AccountStateSubscribe again while the socket is open.
    fun reconnectOnAccountState() = repository.stopSending()
}

/** The account-update subscription, as UseCaseModule binds it; no screen calls it. */
class SubscribeOnAccountUpdatesUseCase(val repository: SocketRepositoryApi, private val job: Job = Job())

/** The orders subscription, as UseCaseModule binds it; no screen calls it. */
class SubscribeOnOrdersUseCase(val repository: SocketRepositoryApi, private val job: Job = Job())
