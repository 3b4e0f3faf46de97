package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogViewModel
import definition.DefinitionParameters
import scope.Handle

/**
 * NewsFilterDialogViewModel receives its store as storeHolder, so NewsFilterDialogStoreModule must
 * be registered for this lookup to succeed.
 */
internal object NewsFilterDialogViewModelDefinition : Function2<Handle, DefinitionParameters, NewsFilterDialogViewModel> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NewsFilterDialogViewModel = NewsFilterDialogViewModel(
        storeHolder = handle.get(null, NewsFilterDialogStore::class, null)
    )
}
