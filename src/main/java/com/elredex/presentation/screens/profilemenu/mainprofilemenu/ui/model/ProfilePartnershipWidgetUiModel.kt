/*
 * Carries the values for a partnership widget: figures, a partner link with its own visibility
 * flag, and a status color resource id.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

/**
 * No field has a default, so callers must pass all nine values.
 */
data class ProfilePartnershipWidgetUiModel(
    val isUserIbPartner: Boolean,
    val partnershipBalance: String,
    val partnershipClients: String,
    val partnershipTotal: String,
    val partnerLink: String,
    val isPartnerLinkVisible: Boolean,
    val status: String,
    val statusColorId: Int,
    val description: String
)
