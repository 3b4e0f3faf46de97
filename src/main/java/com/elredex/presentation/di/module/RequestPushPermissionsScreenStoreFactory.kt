/*
 * Koin definition that builds a RequestPushPermissionsScreenStore, resolving its three constructor
 * arguments by type through get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenStore
import org.koin.core.definition.Definition

internal val RequestPushPermissionsScreenStoreFactory:
        Definition<RequestPushPermissionsScreenStore> = {
    RequestPushPermissionsScreenStore(get(), get(), get())
}
