/*
 * Turns dialog actions into a new state or a one-off news event, and keeps track of the shown tab
 * in a mutable field between calls. Opening the screen resets the tab to open positions and sets
 * loading. Picking a tab emits news only when the tab actually changes, and leaves the state null.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import labels.LabelHelper
import results.ReducerResult

class SymbolPositionsDialogReducer(private val labelHelper: LabelHelper) : Reducer<SymbolPositionsDialogState, SymbolPositionsDialogAction, SymbolPositionsDialogNews> {
    
    /**
     * Stored on the reducer rather than in the state, so it lasts across reduce calls without
     * being part of rendered state.
     */
    var currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
    
    override suspend fun reduce(
        state: SymbolPositionsDialogState,
        action: SymbolPositionsDialogAction
    ): ReducerResult<SymbolPositionsDialogState, SymbolPositionsDialogNews> {
        var newState: SymbolPositionsDialogState? = null
        var news: SymbolPositionsDialogNews? = null
        when (action) {
            
            is SymbolPositionsDialogAction.OnScreenOpened -> {
                currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
                newState = state.copy(isLoading = true)
            }
            
            is SymbolPositionsDialogAction.OnMarketPositionsTabSelected -> {
                // Picking the tab that is already shown returns a result whose parts are both
                // null. For example, tapping market positions right after opening emits nothing.
                if (currentTypeOfPositionsList != PositionsType.OPEN_POSITIONS) {
                    currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
                    news = SymbolPositionsDialogNews.RenderCachedPositionsListAndStub(PositionsType.OPEN_POSITIONS)
                }
            }
            
            is SymbolPositionsDialogAction.OnPendingOrderTabSelected -> {
                if (currentTypeOfPositionsList != PositionsType.PENDING_ORDERS) {
                    currentTypeOfPositionsList = PositionsType.PENDING_ORDERS
                    news = SymbolPositionsDialogNews.RenderCachedPositionsListAndStub(PositionsType.PENDING_ORDERS)
                }
            }
        }
        return ReducerResult(newState, news)
    }
}
