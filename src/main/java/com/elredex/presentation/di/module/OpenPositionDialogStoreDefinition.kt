package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OpenPositionDialogStoreDefinition : (Scope, ParametersHolder) -> OpenPositionDialogStore {
	/**
	 * Thirteen lookups run in argument order, so the three screen observers are resolved before
	 * the use cases. Each lookup is resolved by the type of the store's parameter at its place;
	 * a missing definition throws and the later lookups never happen.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): OpenPositionDialogStore =
		OpenPositionDialogStore(
			handle.get(), handle.get(), handle.get(), handle.get(), handle.get(), handle.get(), handle.get(),
			handle.get(), handle.get(), handle.get(), handle.get(), handle.get(), handle.get()
		)
}
