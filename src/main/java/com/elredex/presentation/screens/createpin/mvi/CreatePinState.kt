/*
 * Holds the index of the last filled PIN dot (-1 for none), the screen texts, and their visibility
 * flags.
 */
package com.elredex.presentation.screens.createpin.mvi

import com.elredex.presentation.base.mvi.State

data class CreatePinState(
    val countFilledPins: Int = -1,
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val bottomTitle: String = "",
    val bottomTitleVisible: Boolean = false,
    val toolbarButtonVisible: Boolean = false
) : State
