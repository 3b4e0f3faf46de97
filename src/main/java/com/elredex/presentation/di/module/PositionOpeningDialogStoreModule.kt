package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogStore
import fk.a_2

/**
 * PositionOpeningDialogViewModelDefinition fetches this store by class alone, so it must stay
 * registered under that class.
 */
internal object PositionOpeningDialogStoreModule : (a_2) -> Unit {
    override fun invoke(module: a_2) {
        // Registers the store definition in this module under the root scope qualifier
        e_2.i(bk.a_2(ik.a_2.c, PositionOpeningDialogStore::class, null, PositionOpeningDialogStoreDefinition, 2), module)
    }
}
