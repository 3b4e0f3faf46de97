/*
 * Creates an AccountsDialogViewModel, taking its one constructor dependency from the Koin scope,
 * where the type is inferred from that parameter.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountsDialogViewModelFactory : Function2<Scope, ParametersHolder, AccountsDialogViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsDialogViewModel {
		return AccountsDialogViewModel(scope.get())
	}
}
