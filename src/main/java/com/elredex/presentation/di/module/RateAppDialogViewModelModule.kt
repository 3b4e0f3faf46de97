package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogViewModel
import fk.a_2

/**
 * Pairs with RateAppDialogStoreModule, which supplies the store this view model's definition
 * needs.
 */
internal object RateAppDialogViewModelModule : (a_2) -> Unit {
    override fun invoke(module: a_2) {
        // Registers the view model definition in this module under the root scope qualifier
        e_2.i(bk.a_2(ik.a_2.c, RateAppDialogViewModel::class, null, RateAppDialogViewModelDefinition, 2), module)
    }
}
