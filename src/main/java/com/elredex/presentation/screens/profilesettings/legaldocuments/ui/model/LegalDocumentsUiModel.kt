/*
 * Holds the texts for the legal documents screen: a toolbar title and one label per document;
 * every field defaults to an empty string, so LegalDocumentsUiModel() gives all-blank text.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.ui.model

data class LegalDocumentsUiModel(
    val toolbarTitle: String = "",
    val clientAgreementLabel: String = "",
    val brokerAgreementLabel: String = "",
    val launderingPolicyLabel: String = "",
    val applicationPrivacyPolicyLabel: String = "",
    val privacyPolicyLabel: String = "",
    val refundPolicyLabel: String = "",
    val complaintProcedureLabel: String = "",
    val riskDisclosureLabel: String = "",
    val licenseLabel: String = ""
)
