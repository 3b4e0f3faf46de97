package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import container.DependencyModule
import registry.Scopes

internal object NonMarketTimeDialogStoreModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // Registers NonMarketTimeDialogStore under the root qualifier;
        // NonMarketTimeDialogViewModelDefinition resolves it from here by class.
        e_2.i(Binding(Scopes.rootQualifier, NonMarketTimeDialogStore::class, null, NonMarketTimeDialogStoreDefinition, 2), module)
    }
}
