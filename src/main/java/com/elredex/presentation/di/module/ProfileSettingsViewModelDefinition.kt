/*
 * Builds a ProfileSettingsViewModel for ProfileSettingsViewModelModule to register as a view
 * model, and resolves its one argument by the type the constructor declares.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsViewModel
import org.koin.core.parameter.ParametersHolder

internal object ProfileSettingsViewModelDefinition : (Scope, ParametersHolder) -> ProfileSettingsViewModel {
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): ProfileSettingsViewModel =
        ProfileSettingsViewModel(
            handle.get(),
        )
}
