/*
 * Exposes actions as a shared flow; unsubscribing does nothing by default.
 */
package com.elredex.presentation.base.mvi

import kotlinx.coroutines.flow.SharedFlow

interface Observer<A : Action> {

    val observerFlow: SharedFlow<A>

    suspend fun subscribeOnGlobal()

    fun unsubscribeOnGlobal() {}
}
