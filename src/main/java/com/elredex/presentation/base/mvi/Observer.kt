package com.elredex.presentation.base.mvi

import xi.v_2

interface Observer<A : Action> {

    val observerFlow: v_2<A>

    suspend fun subscribeOnGlobal()

    /**
     * The default does nothing, so only observers holding resources need to override it.
     */
    fun unsubscribeOnGlobal() {}
}
