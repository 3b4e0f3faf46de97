/*
 * Creates an AccountTransferDialogStore from its single dependency, which Koin resolves from the
 * scope by the constructor parameter's type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountTransferDialogStoreFactory : Function2<Scope, ParametersHolder, AccountTransferDialogStore> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountTransferDialogStore {
		return AccountTransferDialogStore(scope.get())
	}
}
