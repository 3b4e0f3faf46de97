package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeViewModel
import fk.a_2

/**
 * Registers the [ConfirmCodeViewModel] definition in the given module.
 */
object ConfirmCodeViewModuleBlock : Function1<a_2, Unit> {
    /**
     * The store comes from scope.a given ConfirmCodeStore::class. Its definition is the one in
     * ConfirmCodeStoreModuleBlock, so both blocks must be applied for this to build.
     */
    private val ConfirmCodeViewModelFactory: Function2<jk.h_2, gk.a_2, ConfirmCodeViewModel> = { scope, parameters -> ConfirmCodeViewModel(scope.a(null, ConfirmCodeStore::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, ConfirmCodeViewModel::class, null, ConfirmCodeViewModelFactory, 2), module)
    }

}
