/*
 * Builds new screen state and one-off news from each action. Opening fills the title and
 * description from label keys, and the Set actions replace the shown list. Back yields ComeBack
 * news alone, with no state. A confirmed pick both stores the list and returns its first selected
 * item as ComeBackWithResult.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.OnBackPressed
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.OnScreenOpened
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.SetFixedRateList
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction.SetFixedRateListAndComeBack
import labels.LabelHelper
class FixedRateReducer(
    private val labelHelper: LabelHelper
) : Reducer<FixedRateState, FixedRateAction, FixedRateNews> {

    override suspend fun reduce(
        state: FixedRateState,
        action: FixedRateAction
    ): Pair<FixedRateState?, FixedRateNews?> =
        when (action) {

            is OnScreenOpened -> Pair(
                state.copy(
                    toolbarTitle = labelHelper.getLabel(
                        label = "mobile.create_account.fixed_rate.toolbar_title"
                    ),

                    description = labelHelper.getLabel(
                        label = "mobile.create_account.fixed_rate.description"
                    )
                ),
                null
            )

            is OnBackPressed -> Pair(null, FixedRateNews.ComeBack)

            is SetFixedRateListAndComeBack -> Pair(
                state.copy(listOfFixedRate = action.fixedRate),

                FixedRateNews.ComeBackWithResult(
                    action.fixedRate.first { it.isFixedRateSelected }
                )
            )

            is SetFixedRateList -> Pair(
                state.copy(listOfFixedRate = action.fixedRate),
                null
            )

            else -> Pair(null, null)
        }
}
