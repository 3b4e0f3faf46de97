/*
 * Builds the screen store. The preference goes to the single middleware, and the label helper goes
 * to the reducer.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi

import app.preferences.DefaultPreference
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changetradingterminal.middleware.ChangeTradingTerminalMiddleware

open class ChangeTradingTerminalStore(
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference
): Store<ChangeTradingTerminalState, ChangeTradingTerminalAction, ChangeTradingTerminalNews>() {

    /**
     * Both pieces are assigned once in init while the store is being constructed, and the
     * constructor parameters are not kept as fields.
     */
    init {
        middlewares = listOf(
            ChangeTradingTerminalMiddleware(defaultPreference)
        )

        reducer = ChangeTradingTerminalReducer(labelHelper)
    }

}
