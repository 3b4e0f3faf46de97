/*
 * Forwarders that let the symbol positions dialog build the positions pager adapter and push list
 * and stub state to it, passing every argument through unchanged and in order. Row taps, close
 * taps, end of scroll, stub button and layout-ready events all reach the callbacks the dialog
 * hands in.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.ui

import androidx.fragment.app.Fragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter.PositionsFlowAdapter

// The positions pager adapter under the names the symbol positions dialog calls.

fun PositionsFlowAdapter(
    fragment: Fragment,
    onPositionClick: (Long, Int?) -> Unit,
    onClosePositionClick: (Long) -> Unit,
    onScrolledToEnd: () -> Unit,
    onActionButtonClicked: (AccountDealsStubButtonType) -> Unit,
    onLayoutReady: () -> Unit,
) = PositionsFlowAdapter(fragment, onPositionClick, onClosePositionClick, onScrolledToEnd, onActionButtonClicked, onLayoutReady)

/**
 * Kotlin prefers a member over an extension with the same signature, so both this body and the
 * dialog's calls reach the adapter's own method.
 */
fun PositionsFlowAdapter.updateItemsAndStub(
    positionsListUiModel: PositionsListUiModel,
    positionsStubUiModel: PositionsStubUiModel,
    currentTypeOfPositionsList: PositionsType,
) = updateItemsAndStub(positionsListUiModel, positionsStubUiModel, currentTypeOfPositionsList)
