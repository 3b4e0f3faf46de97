package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogViewModel
import container.DependencyModule
import registry.Scopes

internal object NonMarketTimeDialogViewModelModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // Registers NonMarketTimeDialogViewModel in the root qualifier, backed by
        // NonMarketTimeDialogViewModelDefinition as its factory.
        e_2.i(Binding(Scopes.rootQualifier, NonMarketTimeDialogViewModel::class, null, NonMarketTimeDialogViewModelDefinition, 2), module)
    }
}
