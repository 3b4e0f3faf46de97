/*
 * Immutable screen state holding the toolbar title and the leverage list, both empty until
 * OnScreenOpened is reduced.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

data class LeverageState(
    val toolbarTitle: String = "",
    val listOfLeverages: List<LeverageUiModel> = emptyList()
) : State
