package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageStore
import org.koin.core.module.Module

internal fun Module.changeLanguageStoreModuleDefinition() {
    // Six dependencies resolved by type, so their order here doesn't matter.
    factory { ChangeLanguagePageStore(get(), get(), get(), get(), get(), get()) }
}
