/*
 * Defines the screen's actions: user and lifecycle events go to FixedRateMiddleware or
 * FixedRateReducer, and the two Set actions carry the middleware's updated list to the reducer.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

sealed class FixedRateAction : Action {

    data class OnScreenOpened(val argument: FixedRateArgument) : FixedRateAction()

    object OnBackPressed : FixedRateAction()

    data class OnFixedRateClicked(val fixedRate: FixedRateUiModel) : FixedRateAction()

    /**
     * The reducer takes the first selected item of this list as the screen's result.
     */
    data class SetFixedRateListAndComeBack(val fixedRate: List<FixedRateUiModel>) : FixedRateAction()

    data class SetFixedRateList(val fixedRate: List<FixedRateUiModel>) : FixedRateAction()
}
