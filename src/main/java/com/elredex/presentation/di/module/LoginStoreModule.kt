package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import fk.a_2

internal object LoginStoreModule : Function1<a_2, Unit> {

    /**
     * Uses LoginStoreFactory, so all eight of its dependencies must be available from the scope.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(bk.a_2(ik.a_2.c, LoginStore::class, null, LoginStoreFactory, 2), module)
    }
}
