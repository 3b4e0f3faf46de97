/*
 * Wires the fixed-rate screen's MVI loop by setting FixedRateMiddleware as the only middleware and
 * FixedRateReducer, given the label helper, as the reducer.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.fixedrate.middleware.FixedRateMiddleware
import labels.LabelHelper
open class FixedRateStore(
    labelHelper: LabelHelper
) : Store<FixedRateState, FixedRateAction, FixedRateNews>() {

    init {
        middlewares = listOf(
            FixedRateMiddleware()
        )
        reducer = FixedRateReducer(labelHelper)
    }
}
