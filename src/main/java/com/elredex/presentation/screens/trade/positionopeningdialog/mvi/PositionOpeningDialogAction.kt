/*
 * Defines the closed set of Action values for the position opening dialog's MVI layer, in one
 * sealed hierarchy so that an exhaustive when over it must handle every case here. Cases with no
 * payload are singleton objects, so they compare by identity and need no allocation per use. Cases
 * that need data are data classes, so two instances with equal fields are equal and can be copied
 * with copy. Text-change cases carry a Double, while the Update and Setup cases carry String
 * values with separate digit counts and Boolean flags.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.mvi

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import transactions.TransactionDataModel

/**
 * Being sealed, every subtype is declared in this file. Adding a case breaks any when that has no
 * else branch until that when handles the new case.
 */
sealed class PositionOpeningDialogAction : Action {

    /**
     * The dialog type is the only payload. Any case the type selects has to be read from this
     * value.
     */
    data class OnScreenOpened(val positionOpeningDialogType: PositionOpeningDialogType) : PositionOpeningDialogAction()
    data class OnOrderSettingsSwitchClicked(val isChecked: Boolean) : PositionOpeningDialogAction()
    /**
     * Each object below is a single shared instance, so an is-check or == on it is enough to match
     * it.
     */
    object OnCancelPositionOpeningClicked : PositionOpeningDialogAction()
    object OnConfirmPositionOpeningClicked : PositionOpeningDialogAction()
    object OnIncreaseVolumeClicked : PositionOpeningDialogAction()
    object OnDecreaseVolumeClicked : PositionOpeningDialogAction()
    object OnMarketTabClicked : PositionOpeningDialogAction()
    object OnPendingTabClicked : PositionOpeningDialogAction()
    object OnIncreaseOrderPriceClicked : PositionOpeningDialogAction()
    object OnDecreaseOrderPriceClicked : PositionOpeningDialogAction()
    object OnIncreaseTakeProfitClicked : PositionOpeningDialogAction()
    object OnDecreaseTakeProfitClicked : PositionOpeningDialogAction()
    object OnIncreaseStopLossClicked : PositionOpeningDialogAction()
    object OnDecreaseStopLossClicked : PositionOpeningDialogAction()
    /**
     * These four carry the parsed number as a Double, not the typed text. Any parsing or rejecting
     * of text that does not parse happens before one of these is built.
     */
    data class OnVolumeTextChanged(val newVolume: Double) : PositionOpeningDialogAction()
    data class OnOrderPriceTextChanged(val newOrderPrice: Double) : PositionOpeningDialogAction()
    data class OnTakeProfitTextChanged(val newTakeProfit: Double) : PositionOpeningDialogAction()
    data class OnStopLossTextChanged(val newStopLoss: Double) : PositionOpeningDialogAction()
    /**
     * This case and the cases down to UpdateTickFromSocketObserver wrap payloads from transactions
     * and socket ticks as Action values, next to the click and text cases.
     */
    object SocketClosed : PositionOpeningDialogAction()
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>) : PositionOpeningDialogAction()
    data class ShowTransactionsErrorMessage(val errorMessage: String) : PositionOpeningDialogAction()
    /**
     * The message is a SpannableStringBuilder, which is mutable. Changing it after the action is
     * built also changes what this action carries, and also changes its equals and hashCode
     * results.
     */
    data class ShowTransactionsInfoMessage(val icon: Int, val infoMessage: SpannableStringBuilder) : PositionOpeningDialogAction()
    data class UpdateTickFromSocketObserver(val socketTickModel: SocketTickModel) : PositionOpeningDialogAction()
    object OnTakeProfitClearClicked : PositionOpeningDialogAction()
    object OnStopLossClearClicked : PositionOpeningDialogAction()
    object OnScreenDismiss : PositionOpeningDialogAction()
    object OnDialogSlidedToCloseState : PositionOpeningDialogAction()
    /**
     * This carries the whole instrument list each time, not a change set.
     */
    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : PositionOpeningDialogAction()
    object ShowOrderSettings : PositionOpeningDialogAction()
    object HideOrderSettings : PositionOpeningDialogAction()
    /**
     * This is the largest payload and holds every label, value, flag and digit count in one
     * action. confirmButtonBadgeLabel is the only parameter with a default, so it can be left out.
     * All other parameters must be given by name or position.
     */
    data class SetupScreenData(
        val instrumentAskValue: Spannable,
        val instrumentBidValue: Spannable,
        val instrumentIconUrl: String,
        val instrumentIconDefaultUrl: String,
        val instrumentName: String,
        val volumeValue: String,
        val orderPriceLabel: String,
        val orderPriceValue: String,
        val takeProfitLabel: String,
        val takeProfitValue: String,
        val takeProfitErrorMessage: String,
        val needShowTakeProfitClearButton: Boolean,
        val stopLossLabel: String,
        val stopLossValue: String,
        val stopLossErrorMessage: String,
        val needShowStopLossClearButton: Boolean,
        val lotsLabel: String,
        val tradeValueHint: String,
        val tradePricesDigits: Int,
        val tradeVolumeDigits: Int,
        val priceLabel: String,
        val clearButtonLabel: String,
        val orderSettingsLabel: String,
        val marketTabLabel: String,
        val pendingTabLabel: String,
        val cancelButtonLabel: String,
        val cancelButtonBackgroundDrawableId: Int,
        val cancelButtonTextColorId: Int,
        val confirmButtonLabel: String,
        val confirmButtonValue: String,
        val isEnabledConfirmButton: Boolean,
        val confirmButtonBackgroundDrawableId: Int,
        val confirmButtonBadgeLabel: String = "",
        val confirmButtonBadgeTextColorId: Int,
        val isConfirmButtonBadgeVisible: Boolean
    ) : PositionOpeningDialogAction()
    /**
     * Payload-free, like the other objects, so only its type signals the case.
     */
    object ClosePositionOpeningDialog : PositionOpeningDialogAction()
    /**
     * needUpdateVolumeUiValue is passed next to newVolumeValue. The value and the choice to apply
     * it to the UI travel as separate fields.
     */
    data class UpdateVolumeBlock(
        val newVolumeValue: String,
        val volumeDigits: Int,
        val needUpdateVolumeUiValue: Boolean,
        val volumeErrorMessage: String,
        val isEnabledIncreaseButton: Boolean,
        val isEnabledDecreaseButton: Boolean,
        val isEnabledConfirmButton: Boolean
    ) : PositionOpeningDialogAction()
    /**
     * Along with the price, this also carries the confirm-button badge fields and both take-profit
     * and stop-loss error messages. A change of one value can thus restate several dependent
     * fields in one action.
     */
    data class UpdateOrderPriceValue(
        val newOrderPriceValue: String,
        val needUpdateOrderPriceUiValue: Boolean,
        val orderPriceDigits: Int,
        val isEnabledConfirmButton: Boolean,
        val confirmButtonValue: String,
        val confirmButtonBadgeLabel: String,
        val confirmButtonBadgeTextColorId: Int,
        val isConfirmButtonBadgeVisible: Boolean,
        val takeProfitErrorMessage: String,
        val stopLossErrorMessage: String
    ) : PositionOpeningDialogAction()
    /**
     * This has the same shape as UpdateStopLossValue: a value, a digit count, an error message, an
     * update flag, a clear-button flag and the confirm-button enabled state.
     */
    data class UpdateTakeProfitValue(
        val newTakeProfitValue: String,
        val takeProfitDigits: Int,
        val takeProfitErrorMessage: String,
        val needUpdateTakeProfitUiValue: Boolean,
        val needShowTakeProfitClearButton: Boolean,
        val isEnabledConfirmButton: Boolean
    ) : PositionOpeningDialogAction()
    data class UpdateStopLossValue(
        val newStopLossValue: String,
        val stopLossDigits: Int,
        val stopLossErrorMessage: String,
        val needUpdateStopLossUiValue: Boolean,
        val needShowStopLossClearButton: Boolean,
        val isEnabledConfirmButton: Boolean
    ) : PositionOpeningDialogAction()
    /**
     * This restates price, take profit and stop loss together with a single shared
     * tradeValueDigits. In contrast, each single-value update case carries its own digits field.
     */
    data class UpdateTradeData(
        val newOrderPriceValue: String,
        val newTakeProfitValue: String,
        val takeProfitErrorMessage: String,
        val needShowTakeProfitClearButton: Boolean,
        val newStopLossValue: String,
        val stopLossErrorMessage: String,
        val needShowStopLossClearButton: Boolean,
        val tradeValueDigits: Int,
        val isEnabledConfirmButton: Boolean,
        val confirmButtonBadgeLabel: String,
        val confirmButtonBadgeTextColorId: Int,
        val isConfirmButtonBadgeVisible: Boolean
    ) : PositionOpeningDialogAction()
    /**
     * The ask and bid values are Spannable, not String, so formatting spans are carried with them.
     */
    data class UpdateTradeTickValues(
        val confirmButtonValue: String,
        val instrumentAskValue: Spannable,
        val instrumentBidValue: Spannable,
        val confirmButtonBadgeLabel: String,
        val confirmButtonBadgeTextColorId: Int,
        val isConfirmButtonBadgeVisible: Boolean,
        val isEnabledConfirmButton: Boolean,
        val takeProfitErrorMessage: String,
        val stopLossErrorMessage: String
    ) : PositionOpeningDialogAction()
    /**
     * These two objects carry no detail, so any message text for them is not part of the action.
     */
    object ErrorNetworkConnection : PositionOpeningDialogAction()
    object PositionOpeningInNonMarketTime : PositionOpeningDialogAction()
    /**
     * The enabled state and the loader state are separate flags, so each combination of the two
     * can be expressed.
     */
    data class UpdateConfirmButtonLoader(
        val isEnabledConfirmButton: Boolean,
        val isEnabledConfirmButtonLoader: Boolean,
    ) : PositionOpeningDialogAction()
    /**
     * This carries the same two flags as UpdateConfirmButtonLoader, plus a symbol and an
     * AccountOrderType.
     */
    data class UpdateConfirmButtonLoaderAndSendCallback(
        val positionOpeningSymbol: String,
        val positionOpeningOrderType: AccountOrderType,
        val isEnabledConfirmButton: Boolean,
        val isEnabledConfirmButtonLoader: Boolean,
    ) : PositionOpeningDialogAction()
}
