/*
 * Builds a RateAppDialogViewModel for RateAppDialogViewModelModule to register as a view model,
 * and resolves its one argument by the constructor's declared type.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogViewModel
import org.koin.core.parameter.ParametersHolder

internal object RateAppDialogViewModelDefinition : (Scope, ParametersHolder) -> RateAppDialogViewModel {
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): RateAppDialogViewModel =
        RateAppDialogViewModel(
            handle.get(),
        )
}
