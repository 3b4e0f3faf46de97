package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.ConnectedServicesViewModel
import fk.a_2

/**
 * Registers the [ConnectedServicesViewModel] definition in the given module.
 */
object ConnectedServicesViewModuleBlock : Function1<a_2, Unit> {
    /**
     * Its single argument is requested as ConnectedServicesStore::class, defined by
     * ConnectedServicesStoreModuleBlock. Dropping that block leaves this factory nothing to build
     * from.
     */
    private val ConnectedServicesViewModelFactory: Function2<jk.h_2, gk.a_2, ConnectedServicesViewModel> = { scope, parameters -> ConnectedServicesViewModel(scope.a(null, ConnectedServicesStore::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, ConnectedServicesViewModel::class, null, ConnectedServicesViewModelFactory, 2), module)
    }

}
