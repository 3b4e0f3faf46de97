package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers the [ClosingAllPositionsDialogViewModel] definition in the given module.
 */
object ClosingAllPositionsDialogModuleBlock : Function1<Module, Unit> {
    /**
     * The parameters argument is ignored; the view model gets its store from the scope.
     */
    private val ClosingAllPositionsDialogViewModelFactory: Function2<Scope, ParametersHolder, ClosingAllPositionsDialogViewModel> = { scope, parameters -> ClosingAllPositionsDialogViewModel(scope.get()) }

    override operator fun invoke(module: Module) {
        module.factory { ClosingAllPositionsDialogViewModelFactory(this, it) }
    }

}
