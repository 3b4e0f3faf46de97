/*
 * Receives the states and one-shot news that BaseViewModel collects.
 */
package com.elredex.presentation.base.mvi

interface MviView<S : State, N : News> {
    fun renderState(state: S)

    fun renderNews(news: N)
}
