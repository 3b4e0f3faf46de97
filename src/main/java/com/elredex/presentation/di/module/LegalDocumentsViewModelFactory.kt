/*
 * Builds a LegalDocumentsViewModel around a LegalDocumentsStore resolved from the scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsStore
import com.elredex.presentation.screens.profilesettings.legaldocuments.ui.LegalDocumentsViewModel
import org.koin.core.parameter.ParametersHolder

internal object LegalDocumentsViewModelFactory :
    Function2<Scope, ParametersHolder, LegalDocumentsViewModel> {

    /**
     * The store is registered as a factory definition, so each run of this gives the new ViewModel
     * its own store instead of a shared one.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LegalDocumentsViewModel = LegalDocumentsViewModel(
        scope.get() as LegalDocumentsStore,
    )
}
