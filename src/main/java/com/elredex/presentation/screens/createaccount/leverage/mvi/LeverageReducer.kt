/*
 * Turns leverage actions into a new state and an optional news event, returning null for whichever
 * part the action leaves unchanged. Opening sets the toolbar title from a label, set-list actions
 * replace the list, and back or a finished selection emit navigation news.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class LeverageReducer(
    private val labelHelper: LabelHelper
) : Reducer<LeverageState, LeverageAction, LeverageNews> {

    override suspend fun reduce(
        state: LeverageState,
        action: LeverageAction
    ): Pair<LeverageState?, LeverageNews?> {

        // Both start as null so that branches which set nothing report no change.
        var newState: LeverageState? = null
        var news: LeverageNews? = null

        when (action) {
            is LeverageAction.OnScreenOpened -> {
                val leverageTitle = labelHelper.getLabel("mobile.create_account.leverage_title")
                newState = state.copy(
                    toolbarTitle = leverageTitle
                )
            }

            is LeverageAction.OnBackPressed -> {
                news = LeverageNews.ComeBack
            }

            is LeverageAction.OnLeverageClicked -> {
            }

            is LeverageAction.SetLeveragesListAndComeBack -> {
                newState = state.copy(listOfLeverages = action.leverages)
                // Relies on the middleware having marked one item; if none is marked, first throws
                // NoSuchElementException.
                news = LeverageNews.ComeBackWithResult(
                    action.leverages
                        .first { it.isLeverageSelected }
                )
            }

            is LeverageAction.SetLeveragesList -> {
                newState = state.copy(listOfLeverages = action.leverages)
            }
        }

        return Pair(newState, news)
    }
}
