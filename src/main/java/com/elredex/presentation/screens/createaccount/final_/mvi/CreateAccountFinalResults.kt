package com.elredex.presentation.screens.createaccount.final_.mvi

// The reducer's two result shapes, written from its calls: a new state without news, and news
// that leaves the state as it is.

internal fun <S> S.noNews(): Pair<S, Nothing?> = this to null

@Suppress("UnusedReceiverParameter")
internal fun <S, N> S.noState(news: N): Pair<S?, N> = null to news
