/*
 * Holds what the repeat-PIN screen shows. countFilledPins is the index of the last entered digit,
 * and -1 means none.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import com.elredex.presentation.base.mvi.State

data class CreateRepeatPinState(
    val countFilledPins: Int = -1,
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val bottomTitle: String = "",
    val bottomTitleVisible: Boolean = false,
    val isLoading: Boolean = false
) : State
