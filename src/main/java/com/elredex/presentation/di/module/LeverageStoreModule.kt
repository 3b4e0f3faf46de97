package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import fk.a_2

internal object LeverageStoreModule : Function1<a_2, Unit> {

    /**
     * Building this store needs only a LabelHelper to be available from the same scope.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(bk.a_2(ik.a_2.c, LeverageStore::class, null, LeverageStoreFactory, 2), module)
    }
}
