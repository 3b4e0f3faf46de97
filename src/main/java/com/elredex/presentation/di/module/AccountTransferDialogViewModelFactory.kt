/*
 * Creates an AccountTransferDialogViewModel, resolving its one constructor argument from the Koin
 * scope by type; a missing definition for that type makes resolution throw.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountTransferDialogViewModelFactory : Function2<Scope, ParametersHolder, AccountTransferDialogViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountTransferDialogViewModel {
		return AccountTransferDialogViewModel(scope.get())
	}
}
