package com.elredex.presentation.screens.account.accountmain.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.onesignal.ScopeResolver


import qualifier.Qualifier

/**
 * Provides the [ViewModelProvider.Factory] that creates [AccountViewModel] instances.
 *
 * @param owner Supplies the [ViewModelStoreOwner] that scopes the ViewModel.
 * @param qualifier An optional [Qualifier] for the ViewModel definition.
 * @param parameters An optional supplier of constructor parameters.
 * @param fragment The [Fragment] whose scope is used to resolve the ViewModel.
 */
class ViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
    private val fragment: Fragment
) :
    () -> ViewModelProvider.Factory {
    /** @see [Function0.invoke] */
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved from the fragment on every invoke, so each factory request sees the fragment's
        // current scope.
        val savedStateRegistryOwner = ScopeResolver.resolveScope(fragment)
        // owner() is called anew on each invoke; a null qualifier or parameters supplier is passed
        // through as is.
        return ViewModelFactories.getViewModelFactory(owner(), AccountViewModel::class, qualifier, parameters, savedStateRegistryOwner)
    }
}
