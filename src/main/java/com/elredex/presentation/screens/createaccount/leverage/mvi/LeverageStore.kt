/*
 * Wires the leverage screen's store with one LeverageMiddleware and a LeverageReducer built from
 * the given label helper.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.leverage.middleware.LeverageMiddleware
import labels.LabelHelper
open class LeverageStore(
    labelHelper: LabelHelper
) : Store<LeverageState, LeverageAction, LeverageNews>() {

    init {
        // A fresh middleware per store, so each store keeps its own remembered list.
        val middleware = listOf(LeverageMiddleware())
        setMiddlewares(middleware)

        val reducer =
            LeverageReducer(
                labelHelper
            )
        setReducer(reducer)
    }
}
