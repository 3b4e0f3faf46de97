package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogStore
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogViewModel
import definition.a_2
import jk.h_2

/**
 * parameters is never read. The store is fetched by its class alone, and the cast fails if another
 * type comes back.
 */
internal object HmrDialogViewModelFactory : Function2<h_2, a_2, HmrDialogViewModel> {

    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): HmrDialogViewModel = HmrDialogViewModel(
        scope.a(null, HmrDialogStore::class, null) as HmrDialogStore
    )
}
