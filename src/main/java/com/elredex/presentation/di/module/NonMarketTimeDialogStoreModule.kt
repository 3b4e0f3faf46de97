/*
 * Registers NonMarketTimeDialogStore as a Koin factory, yielding a new store per request.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import org.koin.core.module.Module

internal object NonMarketTimeDialogStoreModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The lambda passes the scope and the parameters on to the definition.
        module.factory { NonMarketTimeDialogStoreDefinition(this, it) }
    }
}
