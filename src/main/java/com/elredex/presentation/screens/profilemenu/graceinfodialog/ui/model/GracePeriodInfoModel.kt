/*
 * Holds the text and on/off flags for the grace period info dialog's title, description and
 * button.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model

data class GracePeriodInfoModel(
    val title: String,
    val isTitleEnabled: Boolean,
    val description: String,
    val isDescriptionEnabled: Boolean,
    val buttonLabel: String
)
