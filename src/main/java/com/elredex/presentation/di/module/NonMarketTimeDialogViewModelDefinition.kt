/*
 * Builds a NonMarketTimeDialogViewModel from a NonMarketTimeDialogStore taken from the scope.
 * Since that store is a factory binding, each view model gets a new one.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NonMarketTimeDialogViewModelDefinition : Function2<Scope, ParametersHolder, NonMarketTimeDialogViewModel> {
    override fun invoke(handle: Scope, parameters: ParametersHolder): NonMarketTimeDialogViewModel = NonMarketTimeDialogViewModel(
        handle.get(NonMarketTimeDialogStore::class, null, null)
    )
}
