package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import definition.a_2
import jk.h_2

internal object LeverageViewModelFactory : Function2<h_2, a_2, LeverageViewModel> {

    /**
     * parameters goes unused. The cast to LeverageStore throws if the scope returns a different
     * type.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LeverageViewModel = LeverageViewModel(
        scope.a(null, LeverageStore::class, null) as LeverageStore
    )
}
