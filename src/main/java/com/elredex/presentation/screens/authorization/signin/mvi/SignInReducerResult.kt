package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.ReducerResult

/** The reducer's result of a new state with no news. */
fun <S> S?.toResult(): ReducerResult<S?, Nothing?> = Pair(this, null)

/** The reducer's result of a new state (or none) with its news. */
infix fun <S, N> S?.toResult(news: N?): ReducerResult<S?, N?> = Pair(this, news)
