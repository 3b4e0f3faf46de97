/*
 * Creates a LeverageStore whose only dependency, the LabelHelper, is looked up by class with no
 * qualifier; LeverageStoreModule registers this as a factory.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope

internal object LeverageStoreFactory : Function2<Scope, ParametersHolder, LeverageStore> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LeverageStore = LeverageStore(
        scope.get(LabelHelper::class, null, null) as LabelHelper,
    )
}
