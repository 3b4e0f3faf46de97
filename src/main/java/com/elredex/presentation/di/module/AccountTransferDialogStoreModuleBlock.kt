/*
 * Registers AccountTransferDialogStore as a Koin factory, building a fresh instance through
 * AccountTransferDialogStoreFactory on every lookup instead of sharing one.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogStore
import org.koin.core.module.Module

internal object AccountTransferDialogStoreModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AccountTransferDialogStore> { AccountTransferDialogStoreFactory.invoke(this,it) }
	}
}
