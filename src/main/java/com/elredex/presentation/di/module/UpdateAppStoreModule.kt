/*
 * Adds the update-app store factory to the calling module, and nothing registers unless this runs.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.updateapp.mvi.UpdateAppStore
import org.koin.core.module.Module

fun Module.updateAppStoreModuleDefinition() {
    factory {
        UpdateAppStore(
            labelHelper = get()
        )
    }
}
