/*
 * Sets up the dialog store in init with an empty middleware list and a NonMarketTimeDialogReducer,
 * so both are set when construction finishes.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.Store

open class NonMarketTimeDialogStore :
    Store<NonMarketTimeDialogState, NonMarketTimeDialogAction, NonMarketTimeDialogNews>() {
    init {
        setMiddlewares(listOf())
        setReducer(NonMarketTimeDialogReducer())
    }
}
