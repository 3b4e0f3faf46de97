/*
 * Turns legal-documents screen actions into follow-up actions. Opening the screen loads the user's
 * license, then builds a UI model of localized labels. Each document click maps a per-license
 * table of relative PDF paths to a URI on the host from preferences. The license is kept in a
 * mutable field, so click results depend on an earlier OnScreenOpened on the same instance; until
 * then, or if loading fails, it stays UNKNOWN. Actions not handled here produce null.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.middleware

import android.net.Uri
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.LicenseType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsAction
import com.elredex.presentation.screens.profilesettings.legaldocuments.ui.model.LegalDocumentsUiModel
import io.sentry.Sentry
import labels.LabelHelper
import app.preferences.DefaultPreference
import timber.log.Timber
import app.domain.usecase.UserAccessor
import kotlin.coroutines.cancellation.CancellationException

internal class LegalDocumentsMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val defaultPreference: DefaultPreference
) : Middleware<LegalDocumentsAction>() {

    /**
     * Shared between effect calls and written only by getUserLicense. While it is UNKNOWN, no
     * table entry matches, so document URIs end at the documents folder with no file name, and the
     * license label is blank.
     */
    var userLicense: LicenseType = LicenseType.UNKNOWN

    // Picks the document path for the user's license; an unmatched license yields an empty path.
    private fun getUriForLegalDocument(pairsList: List<Pair<LicenseType, String>>): Uri {
        // find returns the first pair whose license equals userLicense, so a duplicate license
        // would use its earlier path. For example, MAURITIUS with the client-agreement table gives
        // "mauritius/jm-mu-client-agreement.pdf".
        val filePath = pairsList.find {
            it.first == userLicense
        }?.second.orEmpty()
        // The host is read from preferences on every call, so a changed host takes effect on the
        // next click. The relative path is appended after the documents/ segment.
        return Uri.parse("https://${defaultPreference.getHost()}/uploads/legal-documents/documents/$filePath")
    }

    private suspend fun getUserLicense() {
        try {
            // A Failure result leaves userLicense unchanged, so it keeps the value from an earlier
            // successful load, or UNKNOWN on the first open.
            when (val userResult = getUserDataUseCase.getUser()) {
                is Result.Success -> {
                    userLicense = userResult.value.license
                }
                is Result.Failure -> {
                    // ignore
                }
            }
        } catch (throwable: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; otherwise the Throwable branch
            // below would swallow it.
            throw throwable
        } catch (throwable: Throwable) {
            // Any other error is logged and reported, and the screen is still built with the
            // current license value.
            Timber.e(throwable)
            Sentry.captureException(throwable)
        }
    }

    /**
     * Only OnScreenOpened suspends, while it loads the user. Every click branch builds its URI
     * synchronously from the stored license.
     */
    override suspend fun effect(action: LegalDocumentsAction): LegalDocumentsAction? {
        when (action) {
            is LegalDocumentsAction.OnScreenOpened -> {
                // Must finish before the model is built, because licenseLabel and all later click
                // URIs read userLicense.
                getUserLicense()

                val legalDocumentsUiModel = LegalDocumentsUiModel(
                    toolbarTitle = labelHelper.getLabel("mobile.legal_documents.toolbar_title"),
                    clientAgreementLabel = labelHelper.getLabel("mobile.legal_documents.client_agreement"),
                    brokerAgreementLabel = labelHelper.getLabel("mobile.legal_documents.broker_agreement"),
                    launderingPolicyLabel = labelHelper.getLabel("mobile.legal_documents.laundering_policy"),
                    applicationPrivacyPolicyLabel = labelHelper.getLabel("mobile.legal_documents.application_privacy_policy"),
                    privacyPolicyLabel = labelHelper.getLabel("mobile.legal_documents.privacy_policy"),
                    refundPolicyLabel = labelHelper.getLabel("mobile.legal_documents.refund_policy"),
                    complaintProcedureLabel = labelHelper.getLabel("mobile.legal_documents.complaint_procedure"),
                    riskDisclosureLabel = labelHelper.getLabel("mobile.legal_documents.risk_disclosure"),
                    licenseLabel = when (userLicense) {
                        // Only SEYCHELLES and MAURITIUS get a license label; any other value,
                        // UNKNOWN included, gets an empty string.
                        LicenseType.SEYCHELLES -> labelHelper.getLabel("mobile.legal_documents.license_sc")
                        LicenseType.MAURITIUS -> labelHelper.getLabel("mobile.legal_documents.license_mu")
                        else -> ""
                    }
                )
                // The built model is handed on inside InitScreenData; this middleware keeps no
                // copy of it.
                return LegalDocumentsAction.InitScreenData(legalDocumentsUiModel)
            }
            is LegalDocumentsAction.OnClientAgreementClicked -> {
                // Each document table has one entry per supported license. A license missing from
                // the table resolves to an empty path in getUriForLegalDocument.
                val pairsList = listOf(
                    Pair(
                        first = LicenseType.SEYCHELLES,
                        second = "seychelles/jm-sc-client-agreement.pdf"
                    ),
                    Pair(
                        first = LicenseType.MAURITIUS,
                        second = "mauritius/jm-mu-client-agreement.pdf"
                    )
                )
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnBrokerAgreementClicked -> {
                val pairsList = listOf(
                    Pair(
                        first = LicenseType.SEYCHELLES,
                        second = "seychelles/jm-sc-introducing-broker-agreement.pdf"
                    ),
                    Pair(
                        first = LicenseType.MAURITIUS,
                        second = "mauritius/jm-mu-introducing-broker-agreement.pdf"
                    )
                )
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnApplicationPrivacyPolicyClicked -> {
                // This URI does not depend on the license, so it works even before the license has
                // loaded.
                val uri = Uri.parse("https://${defaultPreference.getHost()}/privacy")
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnLaunderingPolicyClicked -> {
                // The anti-money-laundering policy follows the same per-license lookup as the
                // agreements above.
                val pairsList = listOf(
                    Pair(first = LicenseType.SEYCHELLES, second = "seychelles/jm-sc-aml-policy.pdf"),
                    Pair(first = LicenseType.MAURITIUS, second = "mauritius/jm-mu-aml-policy.pdf")
                )
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnPrivacyPolicyClicked -> {
                val pairsList = listOf(
                    Pair(first = LicenseType.SEYCHELLES, second = "seychelles/jm-sc-privacy-policy.pdf"),
                    Pair(first = LicenseType.MAURITIUS, second = "mauritius/jm-mu-privacy-policy.pdf")
                )
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnRefundPolicyClicked -> {
                val pairsList = listOf(
                    Pair(first = LicenseType.SEYCHELLES, second = "seychelles/jm-sc-refund-policy.pdf"),
                    Pair(first = LicenseType.MAURITIUS, second = "mauritius/jm-mu-refund-policy.pdf")
                )
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnComplaintProcedureClicked -> {
                // Complaint-procedure files live under the same license folders, named with a
                // "-for-clients" suffix.
                val pairsList = listOf(
                    Pair(
                        first = LicenseType.SEYCHELLES,
                        second = "seychelles/jm-sc-complaint-procedure-for-clients.pdf"
                    ),
                    Pair(
                        first = LicenseType.MAURITIUS,
                        second = "mauritius/jm-mu-complaint-procedure-for-clients.pdf"
                    )
                )
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            is LegalDocumentsAction.OnRiskDisclosureClicked -> {
                val pairsList = listOf(
                    Pair(first = LicenseType.SEYCHELLES, second = "seychelles/jm-sc-risk-disclosure.pdf"),
                    Pair(first = LicenseType.MAURITIUS, second = "mauritius/jm-mu-risk-disclosure.pdf")
                )
                // The last document branch; it resolves through the same lookup, so UNKNOWN again
                // gives the bare folder URI.
                val uri = getUriForLegalDocument(pairsList)
                return LegalDocumentsAction.OpenUri(uri)
            }
            else -> return null
        }
    }
}
