package globalobserver

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.domain.model.user.UserModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

// The app-wide streams (singletons) that repositories and services publish to and that each
// screen's own observers subscribe to. The flow is named as its subscribers name it.

/**
 * A stream of updates; with replay 1 a new subscriber first gets the latest one (a state), with 0
 * only the later ones (events). A slow subscriber loses the oldest updates, not the newest.
 */
abstract class GlobalStream<T>(replay: Int) {
    private val mutableFlow = MutableSharedFlow<T>(replay, 64, BufferOverflow.DROP_OLDEST)

    val flow: SharedFlow<T> = mutableFlow.asSharedFlow()
    val observerFlow: SharedFlow<T> get() = flow
    val updates: SharedFlow<T> get() = flow
    val updatesFlow: SharedFlow<T> get() = flow

    suspend fun emit(value: T) = mutableFlow.emit(value)
}

/** Messages of the trading socket (connected, closed, ticks, account, orders, ...). */
class SocketGlobalObserver : GlobalStream<SocketUpdateModel>(0) {
    val socketFlow: SharedFlow<SocketUpdateModel> get() = flow
    val socketUpdates: SharedFlow<SocketUpdateModel> get() = flow

    suspend fun publish(value: SocketUpdateModel) = emit(value)
}

/** States of the trade requests sent over the socket (sent, done, failed, timed out). */
class TransactionsGlobalObserver : GlobalStream<TransactionsStateUpdateModel>(0) {
    val transactionsUpdates: SharedFlow<TransactionsStateUpdateModel> get() = flow
}

/** The accounts' state (loading, loaded, none); the latest goes to each new subscriber. */
class GlobalAccountObserver : GlobalStream<AccountObserverModel>(1) {
    val accountFlow: SharedFlow<AccountObserverModel> get() = flow
}

/** The signed-in user as last loaded; the latest goes to each new subscriber. */
class GlobalObserver {
    val userFlow = MutableSharedFlow<UserModel>(1, 16, BufferOverflow.DROP_OLDEST)
    val flow: SharedFlow<UserModel> get() = userFlow
    val observerFlow: SharedFlow<UserModel> get() = userFlow
    val updates: SharedFlow<UserModel> get() = userFlow
}

/** The active account's instruments with their prices; null until first loaded. */
class InstrumentsGlobalObserver {
    val mutableObserverModel = MutableStateFlow<TradingInstrumentsObserverModel?>(null)
    val observerModel: StateFlow<TradingInstrumentsObserverModel?> = mutableObserverModel.asStateFlow()
    val flow: StateFlow<TradingInstrumentsObserverModel?> get() = observerModel
    val instrumentsFlow: StateFlow<TradingInstrumentsObserverModel?> get() = observerModel
    val instrumentsUpdates: StateFlow<TradingInstrumentsObserverModel?> get() = observerModel
    val observerFlow: StateFlow<TradingInstrumentsObserverModel?> get() = observerModel
    val updates: StateFlow<TradingInstrumentsObserverModel?> get() = observerModel
    val updatesFlow: StateFlow<TradingInstrumentsObserverModel?> get() = observerModel
}
