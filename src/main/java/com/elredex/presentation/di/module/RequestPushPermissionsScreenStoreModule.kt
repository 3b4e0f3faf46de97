/*
 * Registers RequestPushPermissionsScreenStore as a Koin factory, so each request gets a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenStore
import org.koin.core.module.Module

internal fun Module.requestPushPermissionsScreenStoreModuleDefinition() {
    factory<RequestPushPermissionsScreenStore>(qualifier = null) {
        // Delegates construction to the shared definition with scope and parameters.
        RequestPushPermissionsScreenStoreFactory.invoke(this, it)
    }
}
