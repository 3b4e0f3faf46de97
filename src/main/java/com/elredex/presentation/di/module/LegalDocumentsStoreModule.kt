package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsStore
import fk.a_2

internal object LegalDocumentsStoreModule : Function1<a_2, Unit> {

    /**
     * Builds through LegalDocumentsStoreFactory, so LabelHelper, UserAccessor and
     * DefaultPreference must all be available from the scope.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, LegalDocumentsStore::class, null, LegalDocumentsStoreFactory, 2),
            module
        )
    }
}
