/*
 * Holds the display text and state for a partnership block in the profile menu. Every field has a
 * default, so an empty instance can be built before any data arrives.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import com.stopwatch.ex.rev.R

/**
 * When no status color is passed, the color resource falls back to grey_500.
 */
data class ProfilePartnershipBlockUiModel(
    val isUserHasPartner: Boolean = false,
    val partnershipHeaderLabel: String = "",
    val partnershipNotReferralDescriptionLabel: String = "",
    val partnershipBalanceLabel: String = "",
    val partnershipBalanceValue: String = "",
    val partnershipClientsLabel: String = "",
    val partnershipClientsValue: String = "",
    val partnershipTotalLabel: String = "",
    val partnershipTotalValue: String = "",
    val status: String = "",
    val statusColorId: Int = R.color.grey_500,
    val description: String = ""
)
