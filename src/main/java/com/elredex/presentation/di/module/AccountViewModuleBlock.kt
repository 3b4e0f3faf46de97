/*
 * Registers AccountViewModel as a Koin factory, so each request gets a new instance built by
 * AccountViewModelFactory.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.ui.AccountViewModel
import org.koin.core.module.Module

internal object AccountViewModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AccountViewModel> { AccountViewModelFactory.invoke(this,it) }
	}
}
