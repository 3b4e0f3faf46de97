/*
 * Adapts the trade detail fragment's calls to the adapter, the dialog factories, the dialogs and
 * the views as they are declared. Almost every function forwards its arguments in order. Two do
 * more: the ImageView importance property stores a value as the drawable's level and reads 0 when
 * there is no drawable, and isSlided exposes the fragment's flag as a call. The dialog factories
 * sit on each dialog's companion and hand the fragment's lambdas through unchanged. Because many
 * callbacks share a type, the argument order in each factory is what keeps each handler on its
 * event.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.basefunctionalfragment.BaseSwipeableFragment
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.CloseSymbolPositionsDialogFragment
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.adapter.TradeDetailAdapter
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogFragment

// The names the trade detail fragment calls, mapped onto the adapter, the dialogs and the views as
// they are declared.

fun TradeDetailAdapter(
    fragment: Fragment,
    onChartWebViewLoaded: () -> Unit,
    onChartSizeChanged: (String) -> Unit,
    receivedError: () -> Unit,
    onSpecificationCreated: () -> Unit,
    onSpecificationButtonClicked: () -> Unit,
) = TradeDetailAdapter(fragment, onChartWebViewLoaded, onChartSizeChanged, receivedError, onSpecificationCreated, onSpecificationButtonClicked)

/** The HMR volatility level the indicator shows, as its image level. */
var ImageView.importance: Int
    get() = drawable?.level ?: 0
    set(value) { setImageLevel(value) }

/**
 * Reads the fragment's isSlided flag; the star projections accept a fragment of any type
 * arguments.
 */
fun BaseSwipeableFragment<*, *, *, *>.isSlided(): Boolean = isSlided

/**
 * The six callbacks pass by position. onScrolledPositionsToEnd, the two tab clicks and
 * onDismissDialog all share the type () -> Unit, so a reordering here would swap their handlers
 * without a compile error.
 */
fun SymbolPositionsDialogFragment.Companion.newInstance(
    heightPercentOfDialog: Int,
    onSymbolPositionCLicked: (Long, Int?) -> Unit,
    onClosePositionCLicked: (Long) -> Unit,
    onScrolledPositionsToEnd: () -> Unit,
    onPositionsMarketTabCLicked: () -> Unit,
    onPositionsPendingTabClicked: () -> Unit,
    onDismissDialog: () -> Unit,
) = newInstance(heightPercentOfDialog, onSymbolPositionCLicked, onClosePositionCLicked, onScrolledPositionsToEnd,
    onPositionsMarketTabCLicked, onPositionsPendingTabClicked, onDismissDialog)

/**
 * The image resource and the text pass in order.
 */
fun SymbolPositionsDialogFragment.showInfoMessage(positionImageResId: Int, infoText: String) = showInfoMessage(positionImageResId, infoText)

/**
 * Passes the list model, the stub and the list type in order.
 */
fun SymbolPositionsDialogFragment.updatePositionsListAndStub(
    positionsListUiModel: PositionsListUiModel,
    positionsStub: PositionsStubUiModel,
    typeOfPositionsList: PositionsType,
) = updatePositionsListAndStub(positionsListUiModel, positionsStub, typeOfPositionsList)

/**
 * The market tab comes first, then the order tab, each with its selected flag; the
 * TradeDetailAction UpdatePositionsTabs calls these open and pending.
 */
fun SymbolPositionsDialogFragment.updatePositionsTabs(
    marketPositionsTabLabel: PositionsTabParams,
    isMarketPositionsTabSelected: Boolean,
    orderPositionsTabLabel: PositionsTabParams,
    isOrderPositionsTabSelected: Boolean,
) = updatePositionsTabs(marketPositionsTabLabel, isMarketPositionsTabSelected, orderPositionsTabLabel, isOrderPositionsTabSelected)

/**
 * Tells the dialog whether the position with positionId is closed.
 */
fun SymbolPositionsDialogFragment.handlePositionClosingState(positionId: Long, isClosed: Boolean) =
    handlePositionClosingState(positionId, isClosed)

/**
 * Its three callbacks match PendingOrderDialogFragment's; the two () -> Unit callbacks must keep
 * their order.
 */
fun OpenPositionDialogFragment.Companion.newInstance(
    model: OpenPositionDialogDataModel,
    onSymbolPositionCLicked: (Long) -> Unit,
    onNonMarketTimeLabelClicked: () -> Unit,
    onSuccessfulPendingOrderDeleting: () -> Unit,
) = newInstance(model, onSymbolPositionCLicked, onNonMarketTimeLabelClicked, onSuccessfulPendingOrderDeleting)

/**
 * Same shape as OpenPositionDialogFragment.newInstance, with the same ordering rule for its two ()
 * -> Unit callbacks.
 */
fun PendingOrderDialogFragment.Companion.newInstance(
    model: PendingOrderDialogDataModel,
    onSymbolPositionCLicked: (Long) -> Unit,
    onNonMarketTimeLabelClicked: () -> Unit,
    onSuccessfulPendingOrderDeleting: () -> Unit,
) = newInstance(model, onSymbolPositionCLicked, onNonMarketTimeLabelClicked, onSuccessfulPendingOrderDeleting)

/**
 * The positive callback receives a list of position ids.
 */
fun CloseSymbolPositionsDialogFragment.Companion.newInstance(
    model: CloseSymbolPositionsDialogDataModel,
    onClickPositiveButton: (List<Long>) -> Unit,
) = newInstance(model, onClickPositiveButton)

/**
 * The callback receives a Long position id.
 */
fun CloseOpenPositionDialogFragment.Companion.newInstance(
    model: CloseOpenPositionDialogDataModel,
    onSuccessfulPositionClosing: (Long) -> Unit,
) = newInstance(model, onSuccessfulPositionClosing)

/**
 * The callback receives a Long id for the deleted order.
 */
fun DeletePendingOrderDialogFragment.Companion.newInstance(
    model: DeletePendingOrderDialogDataModel,
    onSuccessfulPendingOrderDeleting: (Long) -> Unit,
) = newInstance(model, onSuccessfulPendingOrderDeleting)

/**
 * The positive click returns a String together with an AccountOrderType.
 */
fun PositionOpeningDialogFragment.Companion.newInstance(
    type: PositionOpeningDialogType,
    onPositiveButtonClicked: (String, AccountOrderType) -> Unit,
) = newInstance(type, onPositiveButtonClicked)

/**
 * The callback receives the chosen AccountTransferType.
 */
fun AccountTransferDialogFragment.Companion.newInstance(onItemClick: (AccountTransferType) -> Unit) = newInstance(onItemClick)

/**
 * Takes only the instrument symbol.
 */
fun HmrDialogFragment.Companion.newInstance(instrumentSymbol: String) = newInstance(instrumentSymbol)

/**
 * platformType passes as a string, and the close-all callback receives a list of positions plus a
 * String.
 */
fun AccountInfoDialogFragment.Companion.newInstance(
    account: Account,
    platformType: String,
    onInfoButtonsClick: (AccountInfoType) -> Unit,
    onCloseAllPositionsButtonClicked: (List<SocketOrderPosition>, String) -> Unit,
) = newInstance(account, platformType, onInfoButtonsClick, onCloseAllPositionsButtonClicked)

/**
 * Wraps the chosen transfer type into an action for the store.
 */
fun TradeDetailAction.Companion.OnAccountTransferItemClicked(type: AccountTransferType): TradeDetailAction =
    TradeDetailAction.OnAccountTransferItemClicked(type)

/**
 * Wraps the pressed info button's type into an action for the store.
 */
fun TradeDetailAction.Companion.OnAccountInfoButtonClicked(infoButtonType: AccountInfoType): TradeDetailAction =
    TradeDetailAction.OnAccountInfoButtonClicked(infoButtonType)
