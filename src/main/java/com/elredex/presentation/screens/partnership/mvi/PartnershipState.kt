/*
 * Immutable MVI state for the partnership screen, pairing each section's title with a flag that
 * decides whether that optional section is shown.
 */
package com.elredex.presentation.screens.partnership.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Every default is an empty title or a false flag, so a default instance shows no optional block.
 */
data class PartnershipState(
    val toolbarTitle: String = "",
    val mainTitle: String = "",
    val promoMaterialsTitle: String = "",
    val reportsTitle: String = "",
    val needShowReports: Boolean = false,
    val subpartnersTitle: String = "",
    val needShowSubpartners: Boolean = false,
    val faqTitle: String = "",
    val needShowFaqBlock: Boolean = false,
    val rebatesTitle: String = "",
    val needShowRebates: Boolean = false,
    val registrationToolsTitle: String = "",
    val needShowRegistrationTools: Boolean = false
) : State
