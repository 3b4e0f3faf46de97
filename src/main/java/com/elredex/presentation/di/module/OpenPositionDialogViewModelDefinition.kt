package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OpenPositionDialogViewModelDefinition : (Scope, ParametersHolder) -> OpenPositionDialogViewModel {
	/**
	 * The store is fetched by class alone; a missing definition throws before the view
	 * model is built.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): OpenPositionDialogViewModel =
		OpenPositionDialogViewModel(
			handle.get(OpenPositionDialogStore::class, null, null)
		)
}
