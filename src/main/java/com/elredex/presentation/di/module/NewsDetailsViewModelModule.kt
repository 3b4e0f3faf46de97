/*
 * Registers NewsDetailsViewModel with a DependencyModule through a Binding on the root scope
 * qualifier that uses NewsDetailsViewModelDefinition. The shape matches NewsDetailsStoreModule, so
 * both belong to the same container.
 */
package com.elredex.presentation.di.module

import androidx.activity.e_2
import binding.Binding
import com.elredex.presentation.screens.markets.news.newsdetails.ui.NewsDetailsViewModel
import container.DependencyModule
import registry.Scopes

internal object NewsDetailsViewModelModule : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        // The null and the trailing 2 mirror the store's binding call exactly.
        e_2.i(Binding(Scopes.rootQualifier, NewsDetailsViewModel::class, null, NewsDetailsViewModelDefinition, 2), module)
    }
}

/** What FeatureModule's module block calls. */
internal fun DependencyModule.newsDetailsViewModuleDefinition() = NewsDetailsViewModelModule(this)
