/*
 * Holds the display text for a personal-data block: a title and label-value pairs for names, date
 * of birth and citizenship.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

/**
 * Unlike the other blocks shown, it has no edit-button label.
 */
data class PersonalDataBlockUiModel(
    val blockTitle: String = "",
    val firstNameLabel: String = "",
    val firstNameValue: String = "",
    val lastNameLabel: String = "",
    val lastNameValue: String = "",
    val dateOfBirthLabel: String = "",
    val dateOfBirthValue: String = "",
    val citizenshipLabel: String = "",
    val citizenshipValue: String = "",
)
