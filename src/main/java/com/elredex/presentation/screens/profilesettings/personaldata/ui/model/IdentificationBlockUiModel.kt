/*
 * Holds the display text for an identification block: a title, an edit-button label and one TIN
 * label-value pair.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

data class IdentificationBlockUiModel(
    val blockTitle: String = "",
    val editButtonLabel: String = "",
    val tinLabel: String = "",
    val tinValue: String = "",
)
