/*
 * Builds an HmrDialogViewModel for Koin by handing it the HmrDialogStore resolved by class from
 * the requesting scope. HmrDialogViewModelModule registers this object as the viewModel
 * definition.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogStore
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HmrDialogViewModelFactory : Function2<Scope, ParametersHolder, HmrDialogViewModel> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): HmrDialogViewModel = HmrDialogViewModel(
        scope.get(HmrDialogStore::class, null, null) as HmrDialogStore
    )
}
