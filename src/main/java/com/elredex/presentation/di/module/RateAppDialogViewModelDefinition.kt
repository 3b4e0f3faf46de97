package com.elredex.presentation.di.module

import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogStore
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogViewModel
import definition.a_2
import jk.h_2

/**
 * Builds the view model from its store alone, and the definition parameters are never read.
 */
internal object RateAppDialogViewModelDefinition : (h_2, a_2) -> RateAppDialogViewModel {
    override fun invoke(handle: h_2, definitionParameters: a_2): RateAppDialogViewModel =
        RateAppDialogViewModel(
            handle.a(null, RateAppDialogStore::class, null),
        )
}
