/*
 * Creates an AccountViewModel whose single dependency Koin resolves from the scope, inferring the
 * type from the constructor parameter.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.ui.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountViewModelFactory : Function2<Scope, ParametersHolder, AccountViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountViewModel {
		return AccountViewModel(scope.get())
	}
}
