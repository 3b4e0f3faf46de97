/*
 * Builds a PositionOpeningDialogViewModel for Koin by resolving its PositionOpeningDialogStore
 * from the calling scope, and PositionOpeningDialogViewModelModule registers this object as a view
 * model definition.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogStore
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PositionOpeningDialogViewModelDefinition : (Scope, ParametersHolder) -> PositionOpeningDialogViewModel {
    /**
     * Both qualifier and parameters are null, so the unqualified store definition is used.
     */
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): PositionOpeningDialogViewModel =
        PositionOpeningDialogViewModel(
            handle.get(PositionOpeningDialogStore::class, null, null)
        )
}
