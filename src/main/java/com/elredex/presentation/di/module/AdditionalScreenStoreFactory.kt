/*
 * Creates an AdditionalScreenStore by resolving its five constructor arguments from the Koin
 * scope, each by the matching parameter type; a missing definition makes resolution throw.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalScreenStoreFactory : Function2<Scope, ParametersHolder, AdditionalScreenStore> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalScreenStore {
		return AdditionalScreenStore(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
	}
}
