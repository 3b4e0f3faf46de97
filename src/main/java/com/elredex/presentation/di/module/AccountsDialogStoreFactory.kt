/*
 * Creates an AccountsDialogStore by resolving its seven constructor arguments from the Koin scope,
 * each typed by the matching parameter; any unresolvable type makes creation throw.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountsDialogStoreFactory : Function2<Scope, ParametersHolder, AccountsDialogStore> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsDialogStore {
		return AccountsDialogStore(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
	}
}
