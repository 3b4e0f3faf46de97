/*
 * Creates a NonMarketTimeDialogStore that needs no dependencies, so both the scope and the
 * parameters go unused.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NonMarketTimeDialogStoreDefinition : Function2<Scope, ParametersHolder, NonMarketTimeDialogStore> {
    override fun invoke(handle: Scope, parameters: ParametersHolder): NonMarketTimeDialogStore = NonMarketTimeDialogStore()
}
