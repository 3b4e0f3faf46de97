/*
 * Leverage screen actions: UI events (opened, back, click) plus the two set-list results that the
 * middleware returns for the reducer.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

sealed class LeverageAction : Action {
    data class OnScreenOpened(val argument: LeverageArgument) : LeverageAction()
    object OnBackPressed : LeverageAction()
    data class OnLeverageClicked(val leverage: LeverageUiModel) : LeverageAction()
    /**
     * Carries the list after a click; the reducer stores it and emits the selected item as news.
     */
    data class SetLeveragesListAndComeBack(val leverages: List<LeverageUiModel>) : LeverageAction()
    data class SetLeveragesList(val leverages: List<LeverageUiModel>) : LeverageAction()
}
