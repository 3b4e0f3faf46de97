/*
 * Registers AccountStore as a Koin factory, so every lookup builds a new store through
 * AccountStoreFactory with the requesting scope and parameters.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.mvi.AccountStore
import org.koin.core.module.Module

internal object AccountStoreModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AccountStore> { AccountStoreFactory.invoke(this,it) }
	}
}
