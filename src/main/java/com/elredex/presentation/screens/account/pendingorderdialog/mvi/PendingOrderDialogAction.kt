/*
 * Defines the closed set of messages for the pending-order dialog's MVI flow, all of them subtypes
 * of the shared Action type. Cases without a payload are singleton objects, so every use of one is
 * the same instance; cases with a payload are data classes and compare by value. One group carries
 * input: the dialog opening, button taps, typed values and socket order and instrument updates.
 * Another group carries display values that are already computed, as formatted strings with digit
 * counts and boolean flags, from a whole-dialog snapshot down to single-field updates. Because the
 * class is sealed, any exhaustive `when` over it must change whenever a case is added.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import transactions.TransactionDataModel

sealed class PendingOrderDialogAction : Action {

    /**
     * needShowPositionDetailIcon is passed in next to the dialog data rather than being part of
     * it, so the caller decides whether the icon shows.
     */
    data class OnScreenOpened(
        val pendingOrderDialogData: PendingOrderDialogDataModel,
        val needShowPositionDetailIcon: Boolean
    ) : PendingOrderDialogAction()

    object OnClosePendingOrderClicked : PendingOrderDialogAction()

    object OnCancelOrderChangesClicked : PendingOrderDialogAction()
    object OnConfirmOrderChangesClicked : PendingOrderDialogAction()

    object OnIncreaseStopLimitPriceClicked : PendingOrderDialogAction()
    object OnDecreaseStopLimitPriceClicked : PendingOrderDialogAction()

    object OnIncreaseOrderPriceClicked : PendingOrderDialogAction()
    object OnDecreaseOrderPriceClicked : PendingOrderDialogAction()

    object OnIncreaseTakeProfitClicked : PendingOrderDialogAction()
    object OnDecreaseTakeProfitClicked : PendingOrderDialogAction()

    object OnIncreaseStopLossClicked : PendingOrderDialogAction()
    object OnDecreaseStopLossClicked : PendingOrderDialogAction()

    /**
     * The order is nullable, so any handler of this case has to cover a missing order.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?) : PendingOrderDialogAction()

    object OnTakeProfitClearClicked : PendingOrderDialogAction()
    object OnStopLossClearClicked : PendingOrderDialogAction()

    /**
     * All four text-changed cases carry a Double, so the typed text must be converted to a number
     * before one of these actions can be created.
     */
    data class OnStopLimitPriceTextChanged(val newStopLimitPrice: Double) : PendingOrderDialogAction()
    data class OnOrderPriceTextChanged(val newOrderPrice: Double) : PendingOrderDialogAction()
    data class OnTakeProfitTextChanged(val newTakeProfit: Double) : PendingOrderDialogAction()
    data class OnStopLossTextChanged(val newStopLoss: Double) : PendingOrderDialogAction()

    /**
     * icon is a bare Int, and nothing in this type limits which values it may take; profitValue
     * travels with the message text.
     */
    data class ShowTransactionsInfoMessage(
        val icon: Int,
        val infoMessage: String,
        val profitValue: Double,
    ): PendingOrderDialogAction()

    data class ShowTransactionsErrorMessage(val errorMessage: String): PendingOrderDialogAction()
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>): PendingOrderDialogAction()

    /**
     * Has no payload, so a handler learns only that the socket closed, not why.
     */
    object SocketClosed : PendingOrderDialogAction()

    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) :
        PendingOrderDialogAction()
    object OnPositionDetailClicked : PendingOrderDialogAction()

    /**
     * Full snapshot of the dialog. Each editable price comes as a display string plus flags for
     * whether to update the shown value, whether the field is enabled and, where present,
     * visibility. A single tradeValueDigits serves every price field here.
     */
    data class UpdatePendingOrderDialog(
        val pendingPositionHeaderData: PositionsItemUiModel,
        val positionIdValue: String,
        val isPositionDetailVisible: Boolean,

        val placingTimeValue: String,

        val stopLimitPriceValue: String,
        val needUpdateStopLimitUiValue: Boolean,
        val needEnableStopLimitPrice: Boolean,
        val needShowStopLimitBlock: Boolean,

        val orderPriceValue: String,
        val needUpdateOrderUiValue: Boolean,
        val needEnableOrderPrice: Boolean,

        val takeProfitPriceValue: String,
        val takeProfitErrorMessage: String,
        val needUpdateTakeProfitUiValue: Boolean,
        val needEnableTakeProfit: Boolean,
        val isTakeProfitClearButtonVisible: Boolean,

        val stopLossPriceValue: String,
        val stopLossErrorMessage: String,
        val needUpdateStopLossUiValue: Boolean,
        val needEnableStopLoss: Boolean,
        val isStopLossClearButtonVisible: Boolean,

        val tradeValueDigits: Int,

        val isMarketAvailable: Boolean,

        val isEnabledConfirmButton: Boolean,

        val needShowCancelConfirmButtons: Boolean,

        val needShowLoaderOfModify: Boolean,
    ):PendingOrderDialogAction()

    /**
     * The single-field updates carry their own digit count, unlike the snapshot's shared
     * tradeValueDigits.
     */
    data class UpdateStopLimitPriceValue(
        val stopLimitPriceValue: String,
        val stopLimitPriceDigits: Int,
        val needUpdateStopLimitPriceUiValue: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ):PendingOrderDialogAction()

    /**
     * Also carries both take-profit and stop-loss error messages, so one order-price change brings
     * new error text for those two fields in the same action.
     */
    data class UpdateOrderPriceValue(
        val orderPriceValue: String,
        val orderPriceDigits: Int,
        val needUpdateOrderPriceUiValue: Boolean,
        val needShowCancelConfirmButtons: Boolean,

        val takeProfitErrorMessage: String,
        val stopLossErrorMessage: String,

    ):PendingOrderDialogAction()

    /**
     * Unlike the stop-limit and order-price updates, this case and UpdateStopLossValue also set
     * whether the confirm button is enabled.
     */
    data class UpdateTakeProfitValue(
        val takeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val needUpdateTakeProfitUiValue: Boolean,
        val needShowTakeProfitClearButton: Boolean,

        val isEnabledConfirmButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ):PendingOrderDialogAction()

    data class UpdateStopLossValue(
        val stopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val needUpdateStopLossUiValue: Boolean,
        val needShowStopLossClearButton: Boolean,
        val isEnabledConfirmButton: Boolean,
        val needShowCancelConfirmButtons: Boolean,
    ):PendingOrderDialogAction()

    /**
     * Covers the same four prices as the snapshot without the header, timing or availability
     * fields, with one digit count shared by all four.
     */
    data class UpdateTradeData(
        val stopLimitPriceValue: String,
        val needUpdateStopLimitUiValue: Boolean,

        val orderPriceValue: String,
        val needUpdateOrderUiValue: Boolean,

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

    ):PendingOrderDialogAction()

    object ErrorNetworkConnection : PendingOrderDialogAction()
    object CloseOrderInNonMarketTime : PendingOrderDialogAction()
    object CloseOrderDialog : PendingOrderDialogAction()

    /**
     * Carries only the symbol, so the position detail is identified by symbol and not by position
     * id.
     */
    data class OpenPositionDetailAndCloseDialog(

        val symbol: String
    ): PendingOrderDialogAction()
}
