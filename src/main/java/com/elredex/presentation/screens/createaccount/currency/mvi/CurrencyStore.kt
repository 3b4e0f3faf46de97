/*
 * Builds the currency screen's store in its constructor by wiring one middleware and a reducer.
 * The reducer gets the given label helper, which it uses to produce the toolbar title.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.currency.middleware.CurrencyMiddleware
import labels.LabelHelper
open class CurrencyStore(
    labelHelper: LabelHelper
) : Store<CurrencyState, CurrencyAction, CurrencyNews>(
) {
    init {
        setMiddlewares(
            listOf(CurrencyMiddleware())
        )
        setReducer(
            CurrencyReducer(labelHelper)
        )
    }
}
