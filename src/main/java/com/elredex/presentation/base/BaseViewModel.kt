/*
 * Connects a store to a screen. bind starts the store's observers once and collects state and news
 * into the view while it is started. Every action, whether from obtainAction, a middleware or an
 * observer, passes through handle. handle updates stateFlow under a lock and then fans the action
 * out to the middlewares.
 */
package com.elredex.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.base.mvi.Store
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the store: each action goes to the reducer (next state and news), then to every middleware;
 * an action a middleware or an observer returns is handled the same way.
 */
abstract class BaseViewModel<S : State, A : Action, N : News> : ViewModel() {
    abstract val stateFlow: MutableStateFlow<S>
    abstract val actionFlow: MutableSharedFlow<A>
    abstract val newsFlow: MutableSharedFlow<N>
    abstract val store: Store<S, A, N>

    /**
     * Serialises reduce-and-write, so two concurrent actions cannot read the same old state and
     * overwrite each other's result.
     */
    private val reduceLock = Mutex()
    /**
     * Set by the first bind; later binds from a recreated view reuse the running observers.
     */
    private var observersStarted = false

    fun bind(lifecycleOwner: LifecycleOwner, view: MviView<S, N>) {
        startObservers()
        lifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled below STARTED and relaunched on return; stateFlow then
            // hands the view its current state again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { stateFlow.collect { view.renderState(it) } }
                launch { newsFlow.collect { view.renderNews(it) } }
            }
        }
    }

    fun obtainAction(action: A) {
        viewModelScope.launch { handle(action) }
    }

    private suspend fun handle(action: A) {
        // tryEmit does not suspend; whether the action is kept depends on how the flow's buffer is
        // configured.
        actionFlow.tryEmit(action)
        val (state, news) = reduceLock.withLock {
            // A null state from the reducer leaves stateFlow unchanged.
            store.reducer.reduce(stateFlow.value, action).also { (state, _) ->
                state?.let { stateFlow.value = it }
            }
        }
        // News waits for the screen to collect it: an action sent from onViewCreated can finish before the view has started.
        news?.let { viewModelScope.launch { newsFlow.subscriptionCount.first { count -> count > 0 }; newsFlow.emit(it) } }
        // Each middleware runs in its own coroutine, so they run independently; a non-null action
        // one returns goes through handle again.
        store.middlewares.forEach { middleware ->
            viewModelScope.launch { middleware(action)?.let { handle(it) } }
        }
    }

    private fun startObservers() {
        if (observersStarted) return
        observersStarted = true
        store.observer?.forEach { observer ->
            viewModelScope.launch { observer.observerFlow.collect { handle(it) } }
            viewModelScope.launch { observer.subscribeOnGlobal() }
        }
    }

    override fun onCleared() {
        // Lets each observer release its global subscription before the view model scope is
        // cancelled.
        store.observer?.forEach { it.unsubscribeOnGlobal() }
        super.onCleared()
    }
}
