/*
 * Assembles the legal documents store from the base Store by installing one middleware and the
 * reducer at construction time.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.legaldocuments.middleware.LegalDocumentsMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor

/**
 * The three constructor arguments are not kept as fields; they are only forwarded to the
 * middleware.
 */
open class LegalDocumentsStore(
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    defaultPreference: DefaultPreference,
    ) :
    Store<LegalDocumentsState, LegalDocumentsAction, LegalDocumentsNews>() {

    init {
        setMiddlewares(listOf(LegalDocumentsMiddleware(labelHelper, getUserDataUseCase, defaultPreference)))
        setReducer(LegalDocumentsReducer())
    }
}
