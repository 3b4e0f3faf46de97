/*
 * Builds a ProfileMenuViewModel for ProfileMenuViewModelModule's view model registration, and
 * resolves its one argument by the type the constructor declares.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuViewModel
import org.koin.core.parameter.ParametersHolder

internal object ProfileMenuViewModelDefinition : (Scope, ParametersHolder) -> ProfileMenuViewModel {
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): ProfileMenuViewModel =
        ProfileMenuViewModel(
            handle.get(),
        )
}
