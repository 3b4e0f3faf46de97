package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogViewModel
import container.DependencyModule
import registry.Scopes

internal object NewsFilterDialogViewModelModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // Registers the dialog view model under the root qualifier with
        // NewsFilterDialogViewModelDefinition as the factory.
        e_2.i(Binding(Scopes.rootQualifier, NewsFilterDialogViewModel::class, null, NewsFilterDialogViewModelDefinition, 2), module)
    }
}
