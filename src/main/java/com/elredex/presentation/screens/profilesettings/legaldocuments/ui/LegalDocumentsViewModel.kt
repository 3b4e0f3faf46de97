/*
 * Hands the base view model the injected store, a state flow that starts from a default
 * LegalDocumentsState, and shared flows for actions and news.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsAction
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsNews
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsState
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LegalDocumentsViewModel(
    legalDocumentsStore: LegalDocumentsStore
) : BaseViewModel<LegalDocumentsState, LegalDocumentsAction, LegalDocumentsNews>() {

    override val stateFlow: MutableStateFlow<LegalDocumentsState> = MutableStateFlow(LegalDocumentsState())

    /**
     * With no replay and no buffer, an emitted action waits until every current collector takes it
     * and is lost if none is collecting; newsFlow behaves the same way.
     */
    override val actionFlow: MutableSharedFlow<LegalDocumentsAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<LegalDocumentsNews> = MutableSharedFlow()

    override val store: LegalDocumentsStore = legalDocumentsStore

}
