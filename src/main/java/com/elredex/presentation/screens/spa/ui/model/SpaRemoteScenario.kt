package com.elredex.presentation.screens.spa.ui.model

/**
 * The flow the web frontend (SPA) opens on: sent as its `scenario` query parameter (scenarioName);
 * NOTHING sends none.
 */
enum class SpaRemoteScenario(val scenarioName: String) {
    NOTHING(""),
    DEPOSIT("deposit"),
    WITHDRAWAL("withdrawal"),
    INTERNAL_TRANSFER("internal_transfer"),
    EXTERNAL_TRANSFER("external_transfer"),
    TRANSACTION_HISTORY("transaction_history"),
    VERIFICATION("verification"),
    SECURITY_SETTINGS("security_settings")
}
