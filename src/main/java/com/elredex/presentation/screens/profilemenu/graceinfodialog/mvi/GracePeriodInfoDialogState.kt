/*
 * Holds the dialog's texts and their enabled flags, which stay empty and false until the reducer
 * handles SetupUi.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.presentation.base.mvi.State

data class GracePeriodInfoDialogState(
    val title: String = "",
    val isTitleEnabled: Boolean = false,
    val description: String = "",
    val isDescriptionEnabled: Boolean = false,
    val buttonLabel: String = "",
) : State
