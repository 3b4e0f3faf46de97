/*
 * Declares the events of an MVI dialog for one open trading position as a single sealed hierarchy,
 * so a `when` over it can be exhaustive. Some members are inputs: screen lifecycle, socket
 * connection state, button clicks, edited take-profit and stop-loss values, pushed orders, ticks,
 * instruments and transactions. Others are update actions that carry display values already worked
 * out. Events without a payload are objects, and events with a payload are data classes, so two
 * events with equal payloads compare equal.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import transactions.TransactionDataModel

/**
 * Subclassing Action makes these events usable wherever the base MVI code expects an Action.
 * Adding a subclass makes any exhaustive `when` over this type fail to compile until the new case
 * is handled.
 */
sealed class OpenPositionDialogAction : Action {
    data class OnScreenOpened(
        val openPositionDialogData: OpenPositionDialogDataModel,
        val needShowPositionDetailIcon: Boolean
    ) : OpenPositionDialogAction()

    /**
     * Lifecycle and connection signals need no payload, so each one is a singleton object compared
     * by identity.
     */
    object OnScreenStopped : OpenPositionDialogAction()
    object SocketReconnected : OpenPositionDialogAction()
    object SocketClosed : OpenPositionDialogAction()
    object OnCloseOpenPositionClicked : OpenPositionDialogAction()
    object OnCancelPositionChangesClicked : OpenPositionDialogAction()
    object OnConfirmPositionChangesClicked : OpenPositionDialogAction()
    object OnIncreaseTakeProfitClicked : OpenPositionDialogAction()
    object OnDecreaseTakeProfitClicked : OpenPositionDialogAction()
    object OnIncreaseStopLossClicked : OpenPositionDialogAction()
    object OnDecreaseStopLossClicked : OpenPositionDialogAction()
    /**
     * The order model is nullable, so a handler must cope with an update that carries no order.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?) : OpenPositionDialogAction()
    object OnTakeProfitClearClicked : OpenPositionDialogAction()
    object OnStopLossClearClicked : OpenPositionDialogAction()
    /**
     * The edited value arrives already parsed to a Double, so any text parsing and its failures
     * happen before this action is built.
     */
    data class OnTakeProfitTextChanged(val newTakeProfit: Double) : OpenPositionDialogAction()
    data class OnStopLossTextChanged(val newStopLoss: Double) : OpenPositionDialogAction()

    /**
     * Groups an Int icon value, the message text and a profit amount into one immutable payload.
     */
    data class ShowTransactionsInfoMessage(
        val icon: Int,
        val infoMessage: String,
        val profitValue: Double,
    ) : OpenPositionDialogAction()

    data class ShowTransactionsErrorMessage(val errorMessage: String) : OpenPositionDialogAction()
    /**
     * Carries the whole transaction list as one payload, not individual items.
     */
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>) : OpenPositionDialogAction()
    data class UpdateTickFromSocketObserver(val socketTickModel: SocketTickModel) : OpenPositionDialogAction()
    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : OpenPositionDialogAction()
    object OnPositionDetailClicked : OpenPositionDialogAction()

    /**
     * Price, swap and time fields are typed String, so they arrive already formatted.
     * instrumentDigitsOfPrice travels alongside them.
     */
    data class UpdateOpenPositionDialog(
        val openPositionDealItemUiDataModel: PositionsItemUiModel,
        val openPositionId: String,
        val needShowPositionDetailIcon: Boolean,
        val openTime: String,
        val swap: String,
        val takeProfit: String,
        val errorTakeProfit: String,
        val takeProfitChanged: Boolean,
        val takeProfitIsInputEnabled: Boolean,
        val takeProfitIsValid: Boolean,
        val stopLoss: String,
        val errorStopLoss: String,
        val stopLossChanged: Boolean,
        val stopLossIsInputEnabled: Boolean,
        val stopLossIsValid: Boolean,
        val instrumentDigitsOfPrice: Int,
        val isMarketAvailable: Boolean,
        val isEnabledConfirmButton: Boolean,
        val isModifyButtonVisible: Boolean,
        val isClosingInProgressVisible: Boolean,
    ) : OpenPositionDialogAction()

    /**
     * Holds only the take-profit fields, the digit count and the two button flags, so a
     * take-profit change can be applied without rebuilding the full dialog data.
     */
    data class UpdateTakeProfitValue(
        val takeProfit: String,
        val instrumentDigitsOfPrice: Int,
        val errorTakeProfit: String,
        val takeProfitSetFromText: Boolean,
        val takeProfitIsValid: Boolean,
        val isEnabledConfirmButton: Boolean,
        val isModifyButtonVisible: Boolean,
    ) : OpenPositionDialogAction()

    /**
     * Mirrors UpdateTakeProfitValue field for field, for the stop-loss side.
     */
    data class UpdateStopLossValue(
        val stopLoss: String,
        val instrumentDigitsOfPrice: Int,
        val errorStopLoss: String,
        val stopLossSetFromText: Boolean,
        val stopLossIsValid: Boolean,
        val isEnabledConfirmButton: Boolean,
        val isModifyButtonVisible: Boolean,
    ) : OpenPositionDialogAction()

    /**
     * Covers take-profit and stop-loss together. Each side has its own error text, clear-button
     * flag and update flag, while both sides share a single tradeValueDigits count.
     */
    data class UpdateTradeData(
        val takeProfitValue: String,
        val takeProfitErrorMessage: String,
        val needShowTakeProfitClearButton: Boolean,
        val needUpdateTakeProfitUiValue: Boolean,
        val stopLossValue: String,
        val stopLossErrorMessage: String,
        val needShowStopLossClearButton: Boolean,
        val needUpdateStopLossUiValue: Boolean,
        val tradeValueDigits: Int,
        val isEnabledConfirmButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ) : OpenPositionDialogAction()

    /**
     * These outcomes carry no data, so each is a singleton object.
     */
    object ErrorNetworkConnection : OpenPositionDialogAction()
    object ClosePositionInNonMarketTime : OpenPositionDialogAction()
    object ClosePositionDialog : OpenPositionDialogAction()
    /**
     * The symbol is the only data this event carries for opening the position detail.
     */
    data class OpenPositionDetailAndCloseDialog(val symbol: String) : OpenPositionDialogAction()
}
