package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogStore
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogViewModel
import definition.a_2
import jk.h_2

/**
 * Builds the view model around the one store it needs, and the definition parameters are never
 * read.
 */
internal object PositionOpeningDialogViewModelDefinition : (h_2, a_2) -> PositionOpeningDialogViewModel {
    override fun invoke(handle: h_2, definitionParameters: a_2): PositionOpeningDialogViewModel =
        PositionOpeningDialogViewModel(
            handle.a(null, PositionOpeningDialogStore::class, null)
        )
}
