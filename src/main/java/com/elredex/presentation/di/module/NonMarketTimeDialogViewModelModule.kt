/*
 * Registers NonMarketTimeDialogViewModel as a plain Koin factory rather than through the viewModel
 * DSL.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogViewModel
import org.koin.core.module.Module

internal object NonMarketTimeDialogViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory { NonMarketTimeDialogViewModelDefinition(this, it) }
    }
}
