package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.markets.main.ui.MarketsViewModel
import container.DependencyModule
import registry.Scopes

internal object MarketsViewModelModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // Registers MarketsViewModel under the root qualifier, with MarketsViewModelDefinition as
        // its factory.
        e_2.i(Binding(Scopes.rootQualifier, MarketsViewModel::class, null, MarketsViewModelDefinition, 2), module)
    }
}
