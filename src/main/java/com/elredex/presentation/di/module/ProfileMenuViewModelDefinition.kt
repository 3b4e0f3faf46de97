package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuViewModel
import definition.a_2
import jk.h_2

/**
 * Wraps the store in the view model; the store is the only thing taken from the handle.
 */
internal object ProfileMenuViewModelDefinition : (h_2, a_2) -> ProfileMenuViewModel {
    override fun invoke(handle: h_2, definitionParameters: a_2): ProfileMenuViewModel =
        ProfileMenuViewModel(
            handle.a(null, ProfileMenuStore::class, null),
        )
}
