/*
 * Builds a NewsDetailsViewModel around the NewsDetailsStore resolved through the Handle. Which
 * store it receives therefore depends on the binding NewsDetailsStoreModule registers; the
 * parameters are ignored.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsStore
import com.elredex.presentation.screens.markets.news.newsdetails.ui.NewsDetailsViewModel
import definition.DefinitionParameters
import scope.Handle

internal object NewsDetailsViewModelDefinition : Function2<Handle, DefinitionParameters, NewsDetailsViewModel> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NewsDetailsViewModel = NewsDetailsViewModel(
        newsDetailsStore = handle.get(null, NewsDetailsStore::class, null)
    )
}
