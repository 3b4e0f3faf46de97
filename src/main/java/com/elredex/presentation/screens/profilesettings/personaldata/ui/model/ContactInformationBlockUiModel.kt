/*
 * Holds the display text for a contact block: a title, an edit-button label, and email and phone
 * label-value pairs.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

data class ContactInformationBlockUiModel(
    val blockTitle: String = "",
    val editButtonLabel: String = "",
    val emailLabel: String = "",
    val emailValue: String = "",
    val phoneLabel: String = "",
    val phoneValue: String = "",
)
