/*
 * Pure mapping from an action to an optional new state and optional news, with no side effects of
 * its own.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.mvi

import com.elredex.presentation.base.mvi.Reducer

class LegalDocumentsReducer : Reducer<LegalDocumentsState, LegalDocumentsAction, LegalDocumentsNews> {

    override suspend fun reduce(
        state: LegalDocumentsState,
        action: LegalDocumentsAction,
    ): Pair<LegalDocumentsState?, LegalDocumentsNews?> {
        // Both start null, so an action that matches no branch returns (null, null); for example,
        // OnClientAgreementClicked yields nothing from this reducer.
        var newState: LegalDocumentsState? = null
        var news: LegalDocumentsNews? = null
        // Each branch sets only one of the two slots: OnBackPressed gives (null, ComeBack),
        // OpenUri gives (null, OpenLink(uri)), and InitScreenData gives a copied state with no
        // news.
        when (action) {
            is LegalDocumentsAction.OnBackPressed -> news = LegalDocumentsNews.ComeBack
            is LegalDocumentsAction.InitScreenData -> newState = state.copy(
                toolbarTitle = action.uiModel.toolbarTitle,
                clientAgreementLabel = action.uiModel.clientAgreementLabel,
                brokerAgreementLabel = action.uiModel.brokerAgreementLabel,
                launderingPolicyLabel = action.uiModel.launderingPolicyLabel,
                applicationPrivacyPolicyLabel = action.uiModel.applicationPrivacyPolicyLabel,
                privacyPolicyLabel = action.uiModel.privacyPolicyLabel,
                refundPolicyLabel = action.uiModel.refundPolicyLabel,
                complaintProcedureLabel = action.uiModel.complaintProcedureLabel,
                riskDisclosureLabel = action.uiModel.riskDisclosureLabel,
                licenseLabel = action.uiModel.licenseLabel,
            )
            is LegalDocumentsAction.OpenUri -> news = LegalDocumentsNews.OpenLink(action.uri)
            else -> Unit
        }

        return Pair(newState, news)
    }
}
