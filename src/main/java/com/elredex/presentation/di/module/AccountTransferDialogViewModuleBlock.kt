/*
 * Registers AccountTransferDialogViewModel as a Koin factory, handing the lambda's scope receiver
 * and parameters to AccountTransferDialogViewModelFactory on each lookup.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogViewModel
import org.koin.core.module.Module

internal object AccountTransferDialogViewModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AccountTransferDialogViewModel> { AccountTransferDialogViewModelFactory.invoke(this,it) }
	}
}
