/*
 * Closed set of account observation states: nothing yet, loading, or updated with an optional
 * account and errors.
 */
package com.elredex.domain.model.account

sealed class AccountObserverModel {
    object None : AccountObserverModel()
    object OnAccountLoading : AccountObserverModel()
    data class OnAccountUpdated(
        val account: Account?,
        val errors: Map<String, String>?  = null) : AccountObserverModel()
}
