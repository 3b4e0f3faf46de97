/*
 * Keeps the fixed-rate list and turns screen-open and rate-click actions into list actions for
 * FixedRateReducer; a click marks one item selected and asks to leave the screen.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.OnFixedRateClicked
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.OnScreenOpened
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.SetFixedRateList
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.SetFixedRateListAndComeBack
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

class FixedRateMiddleware : Middleware<FixedRateAction>() {

    /**
     * Set only by OnScreenOpened, so a click that comes before it searches an empty list.
     */
    var listOfFixedRate = listOf<FixedRateUiModel>()

    override suspend fun effect(action: FixedRateAction): FixedRateAction? = when (action) {

        is OnScreenOpened -> {
            listOfFixedRate = action.argument.listOfFixedRate
            SetFixedRateList(listOfFixedRate)
        }

        is OnFixedRateClicked -> {
            // Flags are changed in place on the same objects; e.g. with B selected, a click on C
            // clears every flag and then sets only C.
            listOfFixedRate.forEach { it.isFixedRateSelected = false }
            listOfFixedRate.find { it.fixedRateId == action.fixedRate.fixedRateId }
                ?.isFixedRateSelected = true

            SetFixedRateListAndComeBack(listOfFixedRate)
        }

        else -> null
    }
}
