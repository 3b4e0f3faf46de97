package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import container.DependencyModule
import registry.Scopes

internal object NewsFilterDialogStoreModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // Binds NewsFilterDialogStore in the root qualifier so NewsFilterDialogViewModelDefinition
        // can resolve it by class.
        e_2.i(Binding(Scopes.rootQualifier, NewsFilterDialogStore::class, null, NewsFilterDialogStoreDefinition, 2), module)
    }
}
