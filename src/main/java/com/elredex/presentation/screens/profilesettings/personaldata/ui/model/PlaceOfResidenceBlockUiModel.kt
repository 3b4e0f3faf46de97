/*
 * Holds the display text for a residence block: a title, an edit-button label, and country, city
 * and address label-value pairs.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

/**
 * Every field defaults to an empty string, so the no-argument constructor yields a blank block.
 */
data class PlaceOfResidenceBlockUiModel(
    val blockTitle: String = "",
    val editButtonLabel: String = "",
    val countryLabel: String = "",
    val countryValue: String = "",
    val cityLabel: String = "",
    val cityValue: String = "",
    val addressLabel: String = "",
    val addressValue: String = "",
)
