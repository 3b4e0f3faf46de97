package com.elredex.presentation.base.mvi

interface Reducer<S : State, A : Action, N : News> {
    /**
     * Returns the next state paired with the news for this action; either is null when unchanged.
     */
    suspend fun reduce(state: S, action: A): Pair<S?, N?>

    suspend operator fun invoke(state: S, action: A): Pair<S?, N?> {
        return reduce(state, action)
    }
}
