package com.elredex.presentation.base.mvi

/** The next state and the news of one action; either is null when the action leaves it. */
typealias ReducerResult<S, N> = Pair<S, N>
