/*
 * Registers RegistrationAccountStore as a Koin factory, so every request gets a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import org.koin.core.module.Module

internal fun Module.registrationAccountStoreModuleDefinition() {
    factory<RegistrationAccountStore>(qualifier = null) {
        // Hands the Koin scope and call parameters to the shared definition.
        RegistrationAccountStoreFactory.invoke(this, it)
    }
}
