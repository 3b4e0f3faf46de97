package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuViewModel
import fk.a_2

/**
 * Pairs with ProfileMenuStoreModule, which supplies the store this view model's definition needs.
 */
internal object ProfileMenuViewModelModule : (a_2) -> Unit {
    override fun invoke(module: a_2) {
        // Registers the view model definition in this module under the root scope qualifier
        e_2.i(bk.a_2(ik.a_2.c, ProfileMenuViewModel::class, null, ProfileMenuViewModelDefinition, 2), module)
    }
}
