/*
 * Keeps the leverage list from the screen argument and marks the clicked item selected.
 * OnScreenOpened stores the list and returns SetLeveragesList, OnLeverageClicked flips flags in
 * place and returns SetLeveragesListAndComeBack, and any other action yields null.
 */
package com.elredex.presentation.screens.createaccount.leverage.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

class LeverageMiddleware : Middleware<LeverageAction>() {

    var listOfLeverages: List<LeverageUiModel> = emptyList()

    override suspend fun effect(action: LeverageAction): LeverageAction? {
        when (action) {
            is LeverageAction.OnScreenOpened -> {
                listOfLeverages = action.argument.listOfLeverages
                return LeverageAction.SetLeveragesList(listOfLeverages)
            }

            is LeverageAction.OnLeverageClicked -> {
                // Clears every flag first so that at most one item ends up selected.
                listOfLeverages.map {
                    it.isLeverageSelected = false
                }
                // Matches by leverageId, so a copied model still finds its entry, and no match
                // leaves nothing selected.
                listOfLeverages.firstOrNull { model -> model.leverageId == action.leverage.leverageId }
                    ?.let {
                        it.isLeverageSelected = true
                    }
                return LeverageAction.SetLeveragesListAndComeBack(listOfLeverages)
            }

            else -> {
                return null
            }
        }
    }
}
