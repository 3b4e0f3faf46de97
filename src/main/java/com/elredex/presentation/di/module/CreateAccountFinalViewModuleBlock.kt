package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import com.elredex.presentation.screens.createaccount.final_.ui.CreateAccountFinalViewModel
import fk.a_2

/**
 * Registers the [CreateAccountFinalViewModel] definition in the given module.
 */
object CreateAccountFinalViewModuleBlock : Function1<a_2, Unit> {
    private val CreateAccountFinalViewModelFactory: Function2<jk.h_2, gk.a_2, CreateAccountFinalViewModel> = { scope, parameters -> CreateAccountFinalViewModel(scope.a(null, CreateAccountFinalStore::class, null)) }

    override operator fun invoke(module: a_2) {
        // The qualifier, the null slot and the trailing 2 are identical in every sibling block.
        // Only the class and the factory change from one registration to the next.
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, CreateAccountFinalViewModel::class, null, CreateAccountFinalViewModelFactory, 2), module)
    }

}
