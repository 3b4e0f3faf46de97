/*
 * A one-off event telling the view to redraw its cached positions list and stub for the given
 * positions type.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType

sealed class SymbolPositionsDialogNews : News {

    data class RenderCachedPositionsListAndStub(val currentTypeOfPositionsList: PositionsType) : SymbolPositionsDialogNews()
}
