/*
 * Koin definition that builds a RequestPushPermissionsScreenViewModel from one dependency,
 * resolved by type with get() from the scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.requestpushpermissionsscreen.ui.RequestPushPermissionsScreenViewModel
import org.koin.core.definition.Definition

internal val RequestPushPermissionsScreenViewModelFactory:
        Definition<RequestPushPermissionsScreenViewModel> = {
    RequestPushPermissionsScreenViewModel(get())
}
