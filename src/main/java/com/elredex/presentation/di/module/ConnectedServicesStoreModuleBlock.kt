/*
 * Adds a Koin factory for ConnectedServicesStore, whose five constructor arguments are each
 * resolved by the type Kotlin infers for that parameter.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import android.content.Context
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import org.koin.core.module.Module

/**
 * Registers the [ConnectedServicesStore] definition in the given module.
 */
object ConnectedServicesStoreModuleBlock : Function1<Module, Unit> {
    private val ConnectedServicesStoreFactory: Function2<Scope, ParametersHolder, ConnectedServicesStore> = { scope, parameters -> ConnectedServicesStore(scope.get(), scope.get(), scope.get(), scope.get(), scope.get()) }

    override operator fun invoke(module: Module) {
                // A new store is built on every lookup; an unresolvable argument fails then, not
                // at registration.
                module.factory(definition = ConnectedServicesStoreFactory)
    }

}

/**
 * Internal, so only code in this module can call it.
 */
internal fun Module.connectedServicesStoreModuleDefinition() = ConnectedServicesStoreModuleBlock(this)
