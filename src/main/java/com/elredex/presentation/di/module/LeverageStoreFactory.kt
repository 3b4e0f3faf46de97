package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import definition.a_2
import labels.LabelHelper
import jk.h_2

internal object LeverageStoreFactory : Function2<h_2, a_2, LeverageStore> {

    /**
     * LabelHelper is the only dependency. A null result throws at the non-null cast rather than
     * passing on.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LeverageStore = LeverageStore(
        scope.a(null, LabelHelper::class, null) as LabelHelper,
    )
}
