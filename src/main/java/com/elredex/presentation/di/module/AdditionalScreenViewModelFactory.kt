/*
 * Creates an AdditionalScreenViewModel whose single constructor dependency is resolved from the
 * Koin scope, typed by that parameter.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalScreenViewModelFactory : Function2<Scope, ParametersHolder, AdditionalScreenViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalScreenViewModel {
		return AdditionalScreenViewModel(scope.get())
	}
}
