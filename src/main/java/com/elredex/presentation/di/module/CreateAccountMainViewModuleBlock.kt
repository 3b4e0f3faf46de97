package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainViewModel
import fk.a_2

/**
 * Registers the [CreateAccountMainViewModel] definition in the given module.
 */
object CreateAccountMainViewModuleBlock : Function1<a_2, Unit> {
    /**
     * The only argument is requested as CreateAccountMainStore::class. It relies on
     * CreateAccountMainStoreModuleBlock also being applied, since that block supplies the store's
     * definition.
     */
    private val CreateAccountMainViewModelFactory: Function2<jk.h_2, gk.a_2, CreateAccountMainViewModel> = { scope, parameters -> CreateAccountMainViewModel(scope.a(null, CreateAccountMainStore::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, CreateAccountMainViewModel::class, null, CreateAccountMainViewModelFactory, 2), module)
    }

}
