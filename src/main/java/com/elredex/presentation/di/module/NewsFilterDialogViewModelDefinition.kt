/*
 * Builds a NewsFilterDialogViewModel around a NewsFilterDialogStore from the scope. Because the
 * store is a factory binding, each view model gets its own store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsFilterDialogViewModelDefinition : Function2<Scope, ParametersHolder, NewsFilterDialogViewModel> {
    override fun invoke(handle: Scope, parameters: ParametersHolder): NewsFilterDialogViewModel = NewsFilterDialogViewModel(
        newsFilterDialogStore = handle.get(NewsFilterDialogStore::class, null, null)
    )
}
