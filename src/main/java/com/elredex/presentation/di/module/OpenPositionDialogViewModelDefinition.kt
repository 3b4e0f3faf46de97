package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogViewModel
import definition.a_2
import jk.h_2

object OpenPositionDialogViewModelDefinition : (h_2, a_2) -> OpenPositionDialogViewModel {
	/**
	 * The store is fetched by class alone; a null or wrong-typed result throws before the view
	 * model is built.
	 */
	override fun invoke(handle: h_2, parameters: a_2): OpenPositionDialogViewModel =
		OpenPositionDialogViewModel(
			store = handle.a(null, OpenPositionDialogStore::class, null) as OpenPositionDialogStore
		)
}
