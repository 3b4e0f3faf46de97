package com.elredex.presentation.screens.account.accountmain.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the [ViewModelStore] of the owner returned by [ownerProducer].
 *
 * @param ownerProducer A lambda that returns the [ViewModelStoreOwner] whose store
 *   is used for the ViewModel.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /** @see [Function0.invoke] */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
