/*
 * Defines every input the legal documents store accepts: the screen-open, back and per-document
 * click objects, plus two data carriers. In the shown reducer only OnBackPressed, InitScreenData
 * and OpenUri change anything, while the click objects fall into its else branch.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.legaldocuments.ui.model.LegalDocumentsUiModel

sealed class LegalDocumentsAction : Action {
    object OnScreenOpened : LegalDocumentsAction()
    object OnBackPressed : LegalDocumentsAction()
    object OnClientAgreementClicked : LegalDocumentsAction()
    object OnBrokerAgreementClicked : LegalDocumentsAction()
    object OnLaunderingPolicyClicked : LegalDocumentsAction()
    object OnApplicationPrivacyPolicyClicked : LegalDocumentsAction()
    object OnPrivacyPolicyClicked : LegalDocumentsAction()
    object OnRefundPolicyClicked : LegalDocumentsAction()
    object OnComplaintProcedureClicked : LegalDocumentsAction()
    object OnRiskDisclosureClicked : LegalDocumentsAction()

    /**
     * Carries the labels that the reducer copies field by field into the state.
     */
    data class InitScreenData(val uiModel: LegalDocumentsUiModel) : LegalDocumentsAction()
    data class OpenUri(val uri: Uri) : LegalDocumentsAction()
}
