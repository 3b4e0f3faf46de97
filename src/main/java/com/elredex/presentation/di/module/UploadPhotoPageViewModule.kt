package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.uploadphotopage.ui.UploadPhotoPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val uploadPhotoPageViewModule = module {
    // Per-owner ViewModel; its store is resolved once, at creation.
    viewModel {
        UploadPhotoPageViewModel(
            uploadPhotoPageStore = get()
        )
    }
}
