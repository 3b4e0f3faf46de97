package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageStore
import org.koin.dsl.module

val uploadPhotoPageStoreModule = module {
    // New store per get(); context and the others are resolved by type.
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
