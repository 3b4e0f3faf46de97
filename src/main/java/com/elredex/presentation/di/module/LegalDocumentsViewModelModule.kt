package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.profilesettings.legaldocuments.ui.LegalDocumentsViewModel
import fk.a_2

internal object LegalDocumentsViewModelModule : Function1<a_2, Unit> {

    /**
     * Registers LegalDocumentsViewModelFactory without a qualifier. It depends on the
     * LegalDocumentsStore definition also being present.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, LegalDocumentsViewModel::class, null, LegalDocumentsViewModelFactory, 2),
            module
        )
    }
}
