/*
 * Registers AccountsDialogViewModel as a Koin factory, creating a new view model via
 * AccountsDialogViewModelFactory on each resolution.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogViewModel
import org.koin.core.module.Module

internal object AccountsDialogViewModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AccountsDialogViewModel> { AccountsDialogViewModelFactory.invoke(this,it) }
	}
}
