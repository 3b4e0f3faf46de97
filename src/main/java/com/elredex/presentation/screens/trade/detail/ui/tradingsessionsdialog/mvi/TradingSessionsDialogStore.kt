/*
 * Sets up the dialog's store when it is built: it installs a middleware made with both helpers and
 * a reducer made with the label helper.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi

import app.instrument.InstrumentHelperContract
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.middleware.TradingSessionsDialogMiddleware
import labels.LabelHelper
open class TradingSessionsDialogStore(
    labelHelper: LabelHelper,
    instrumentHelper: InstrumentHelperContract
) :
    Store<TradingSessionsDialogState, TradingSessionsDialogAction, TradingSessionsDialogNews>() {

    init {
        // The same label helper instance is shared by the middleware and the reducer.
        setMiddlewares(
            listOf(TradingSessionsDialogMiddleware(labelHelper, instrumentHelper))
        )
        setReducer(TradingSessionsDialogReducer(labelHelper))
    }
}
