/*
 * Maps each dialog action to a pair of an optional new state and an optional one-off news value.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.Reducer

class NonMarketTimeDialogReducer :
    Reducer<NonMarketTimeDialogState, NonMarketTimeDialogAction, NonMarketTimeDialogNews> {

    override suspend fun reduce(
        state: NonMarketTimeDialogState,
        action: NonMarketTimeDialogAction
    ): Pair<NonMarketTimeDialogState?, NonMarketTimeDialogNews?> {
        // The reducer leaves null in whichever half the action does not produce.
        return when (action) {
            is NonMarketTimeDialogAction.OnScreenOpened -> {
                // Opening the dialog replaces both texts and emits no news.
                Pair(
                    state.copy(
                        title = action.title,
                        button = action.button
                    ),
                    null
                )
            }

            // A click returns no state and emits CloseDialog.
            NonMarketTimeDialogAction.OnButtonClicked -> Pair(
                null,
                NonMarketTimeDialogNews.CloseDialog
            )
        }
    }
}
