package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsStore
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsViewModel
import definition.a_2
import jk.h_2

/**
 * Builds the view model from the store alone, and the definition parameters are never read.
 */
internal object ProfileSettingsViewModelDefinition : (h_2, a_2) -> ProfileSettingsViewModel {
    override fun invoke(handle: h_2, definitionParameters: a_2): ProfileSettingsViewModel =
        ProfileSettingsViewModel(
            handle.a(null, ProfileSettingsStore::class, null),
        )
}
