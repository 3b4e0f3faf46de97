package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsStore
import com.elredex.presentation.screens.profilesettings.legaldocuments.ui.LegalDocumentsViewModel
import definition.a_2
import jk.h_2

internal object LegalDocumentsViewModelFactory :
    Function2<h_2, a_2, LegalDocumentsViewModel> {

    /**
     * parameters is ignored, so any values passed at request time never reach the view model. Only
     * the store is fetched.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LegalDocumentsViewModel = LegalDocumentsViewModel(
        scope.a(null, LegalDocumentsStore::class, null) as LegalDocumentsStore,
    )
}
