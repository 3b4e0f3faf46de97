/*
 * Adds the photo upload page ViewModel to the calling module; internal limits visibility, and each
 * ViewModel receives a newly built store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.uploadphotopage.ui.UploadPhotoPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.uploadPhotoPageViewModuleDefinition() {
    viewModel {
        UploadPhotoPageViewModel(
            uploadPhotoPageStore = get()
        )
    }
}
