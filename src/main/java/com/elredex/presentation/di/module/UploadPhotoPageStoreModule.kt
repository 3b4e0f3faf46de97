/*
 * Adds a factory for the photo upload page store to the calling module, resolving context, labels
 * and three user-profile use cases. Being internal, it is callable only within this Kotlin module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageStore
import org.koin.core.module.Module

internal fun Module.uploadPhotoPageStoreModuleDefinition() {
    factory {
        UploadPhotoPageStore(
            context = get(),
            labelHelper = get(),
            getUserDataUseCase = get(),
            uploadPhotoToProfileUseCase = get(),
            deleteUserProfilePhotoUseCase = get()
        )
    }
}
