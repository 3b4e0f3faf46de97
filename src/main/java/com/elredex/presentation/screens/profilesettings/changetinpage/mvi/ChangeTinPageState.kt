/*
 * Immutable snapshot of the change-TIN screen. Every label starts empty until the reducer fills it
 * on opening.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.State

data class ChangeTinPageState(
    val toolbarTitle: String = "",
    val tinTitleLabel: String = "",
    val tinHintLabel: String = "",
    val tinErrorText: String = "",
    val saveButtonLabel: String = "",
    val isLoading: Boolean = false
) : State
