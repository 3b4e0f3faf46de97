/*
 * Holds a store's middleware list, reducer and optional observer list, each assignable through
 * setters that Java sees under assign names.
 */
package com.elredex.presentation.base.mvi

open class Store<S : State, A : Action, N : News> {

    /**
     * `middlewares` and `reducer` are `lateinit`, so reading either before it is assigned throws.
     */
    lateinit var middlewares: List<Middleware<A>>

    lateinit var reducer: Reducer<S, A, N>

    var observer: List<Observer<A>>? = null

    @JvmName("assignMiddlewares")
    fun setMiddlewares(middlewares: List<Middleware<A>>) {
        this.middlewares = middlewares
    }

    @JvmName("assignReducer")
    fun setReducer(reducer: Reducer<S, A, N>) {
        this.reducer = reducer
    }

    @JvmName("assignObserver")
    fun setObserver(observer: List<Observer<A>>?) {
        this.observer = observer
    }
}
