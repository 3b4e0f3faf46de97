/*
 * Registers NewsDetailsStore with a DependencyModule by building a Binding under the root scope
 * qualifier that carries NewsDetailsStoreDefinition. The Binding and the module are then handed to
 * e_2.i.
 */
package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsStore
import container.DependencyModule
import registry.Scopes

internal object NewsDetailsStoreModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // The trailing 2 is passed unchanged and matches the value in NewsDetailsViewModelModule's
        // binding.
        e_2.i(Binding(Scopes.rootQualifier, NewsDetailsStore::class, null, NewsDetailsStoreDefinition, 2), module)
    }
}

/** What FeatureModule's module block calls. */
internal fun DependencyModule.newsDetailsStoreModuleDefinition() = NewsDetailsStoreModule(this)
