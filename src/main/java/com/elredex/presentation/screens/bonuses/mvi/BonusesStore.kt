/*
 * Sets up the bonuses store with no middlewares and a reducer that receives the label helper.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper
class BonusesStore(
    labelHelper: LabelHelper,
) : Store<BonusesState, BonusesAction, BonusesNews>() {

    init {
        setMiddlewares(listOf())
        setReducer(BonusesReducer(labelHelper))
    }
}
