/*
 * Holds the ten text values shown on the legal documents screen. The reducer overwrites all ten
 * together from InitScreenData, so a new field must also be mapped there or it keeps its default.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.mvi

import com.elredex.presentation.base.mvi.State

data class LegalDocumentsState(
    val toolbarTitle: String = "",
    val clientAgreementLabel: String = "",
    val brokerAgreementLabel: String = "",
    val launderingPolicyLabel: String = "",
    val applicationPrivacyPolicyLabel: String = "",
    val privacyPolicyLabel: String = "",
    val refundPolicyLabel: String = "",
    val complaintProcedureLabel: String = "",
    val riskDisclosureLabel: String = "",
    val licenseLabel: String = "",
) : State
