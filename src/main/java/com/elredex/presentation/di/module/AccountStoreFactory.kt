/*
 * Builds an AccountStore by resolving its Context and each other constructor dependency from the
 * Koin scope.
 */
package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.account.accountmain.mvi.AccountStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountStoreFactory : Function2<Scope, ParametersHolder, AccountStore> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountStore {
		val context = scope.get<Context>()
		// Each untyped get() infers its type from the matching constructor parameter, and a type
		// with no Koin definition makes resolution throw.
		return AccountStore(context, scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
			scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
	}
}
