package com.elredex.presentation.di.module

import android.content.Context
import androidx.activity.e_2
import app.domain.usecase.UserAccessor
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import fk.a_2
import labels.LabelHelper
import usecase.GetHistoryUseCase
import usecase.GetOrdersUseCase

/**
 * Registers the [ConnectedServicesStore] definition in the given module.
 */
object ConnectedServicesStoreModuleBlock : Function1<a_2, Unit> {
    /**
     * Five arguments come from scope.a keyed only by class. The parameters argument goes unused,
     * so a caller cannot substitute any of them, including the Context.
     */
    private val ConnectedServicesStoreFactory: Function2<jk.h_2, gk.a_2, ConnectedServicesStore> = { scope, parameters -> ConnectedServicesStore(scope.a(null, Context::class, null), scope.a(null, LabelHelper::class, null), scope.a(null, UserAccessor::class, null), scope.a(null, GetOrdersUseCase::class, null), scope.a(null, GetHistoryUseCase::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, ConnectedServicesStore::class, null, ConnectedServicesStoreFactory, 2), module)
    }

}
