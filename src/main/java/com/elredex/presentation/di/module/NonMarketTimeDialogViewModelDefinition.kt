package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogViewModel
import definition.DefinitionParameters
import scope.Handle

internal object NonMarketTimeDialogViewModelDefinition : Function2<Handle, DefinitionParameters, NonMarketTimeDialogViewModel> {
    /**
     * Each call resolves NonMarketTimeDialogStore from the handle. Whether that store is fresh or
     * shared depends on how it was bound.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NonMarketTimeDialogViewModel = NonMarketTimeDialogViewModel(
        storeHolder = handle.get(null, NonMarketTimeDialogStore::class, null)
    )
}
