/*
 * Registers AccountsDialogStore as a Koin factory, so every lookup gets a separate store built by
 * AccountsDialogStoreFactory from the requesting scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogStore
import org.koin.core.module.Module

internal object AccountsDialogStoreModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AccountsDialogStore> { AccountsDialogStoreFactory.invoke(this,it) }
	}
}
