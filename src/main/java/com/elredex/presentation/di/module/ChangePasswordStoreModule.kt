package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordStore
import org.koin.core.module.Module

internal fun Module.changePasswordStoreModuleDefinition() {
    // Every get() needs its type registered in a loaded Koin module.
    factory { ChangePasswordStore(get(), get(), get(), get()) }
}
