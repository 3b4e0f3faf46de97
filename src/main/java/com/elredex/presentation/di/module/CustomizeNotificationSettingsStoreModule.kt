/*
 * Registers CustomizeNotificationSettingsStore as a Koin factory with five by-type dependencies,
 * and the internal extension is callable only within its Kotlin module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsStore
import org.koin.core.module.Module

internal fun Module.customizeNotificationSettingsStoreModuleDefinition() {
    factory { CustomizeNotificationSettingsStore(get(), get(), get(), get(), get()) }
}
