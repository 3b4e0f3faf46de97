/*
 * Koin definition that builds a RegistrationAccountStore, resolving all six constructor arguments
 * by type through get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import org.koin.core.definition.Definition

internal val RegistrationAccountStoreFactory:
        Definition<RegistrationAccountStore> = {
    RegistrationAccountStore(get(), get(), get(), get(), get(), get())
}
