/*
 * Registers DarkModeDialogStore as a Koin factory, building a new instance from two by-type
 * dependencies on each lookup.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogStore
import org.koin.core.module.Module

internal fun Module.darkModeDialogStoreDefinition() {
    factory { DarkModeDialogStore(get(), get()) }
}
