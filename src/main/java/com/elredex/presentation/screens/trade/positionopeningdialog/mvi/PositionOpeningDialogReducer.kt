/*
 * Turns each dialog action into a pair of an optional new state and an optional one-shot news
 * event. Persistent screen fields, such as labels and the confirm button's enablement, value,
 * badge and loader, are written into a copy of the current state. Editable values such as volume,
 * order price, take profit, stop loss and live prices leave as news, together with their digit
 * counts and error messages. Actions that only trigger a dialog, an error or a callback return a
 * null state slot. The loader flag set by the two loader handlers is read back by the tick
 * handler, so tick updates keep the button disabled while the loader is shown.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * The label helper is used only for the network error and the non-market-time news, and their
 * texts are fetched by key each time those actions arrive.
 */
class PositionOpeningDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<PositionOpeningDialogState, PositionOpeningDialogAction, PositionOpeningDialogNews> {

    /**
     * Every branch is a single expression, so reduce does no work beyond building the pair. Show
     * and hide order settings, close, error and non-market-time actions map straight to news.
     * ShowTransactionsErrorMessage passes its message through unchanged, while the network error
     * pairs a fixed drawable with a looked-up label. Any action type not listed falls to else and
     * yields null in both slots.
     */
    override suspend fun reduce(
        state: PositionOpeningDialogState,
        action: PositionOpeningDialogAction,
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> = when (action) {
        is PositionOpeningDialogAction.SetupScreenData -> state.setupScreenDataReducer(action)

        is PositionOpeningDialogAction.ClosePositionOpeningDialog -> Pair(null, PositionOpeningDialogNews.ClosePositionOpeningDialog)

        is PositionOpeningDialogAction.UpdateVolumeBlock -> state.updateVolume(action)

        is PositionOpeningDialogAction.UpdateOrderPriceValue -> state.updateOrderPriceValue(action)

        is PositionOpeningDialogAction.UpdateTakeProfitValue -> state.updateTakeProfitValue(action)

        is PositionOpeningDialogAction.UpdateStopLossValue -> state.updateStopLossValue(action)

        is PositionOpeningDialogAction.UpdateTradeData -> state.updateTradeData(action)

        is PositionOpeningDialogAction.ShowOrderSettings -> Pair(null, PositionOpeningDialogNews.ShowOrderSettings)

        is PositionOpeningDialogAction.HideOrderSettings -> Pair(null, PositionOpeningDialogNews.HideOrderSettings)

        is PositionOpeningDialogAction.ShowTransactionsErrorMessage -> Pair(null, PositionOpeningDialogNews.ShowError(action.errorMessage))

        is PositionOpeningDialogAction.UpdateTradeTickValues -> state.updateTradeTickValues(action)

        is PositionOpeningDialogAction.UpdateConfirmButtonLoaderAndSendCallback -> state.updateConfirmButtonLoaderAndSendCallbackReducer(action)

        is PositionOpeningDialogAction.UpdateConfirmButtonLoader -> state.updateConfirmButtonLoaderReducer(action)

        is PositionOpeningDialogAction.ErrorNetworkConnection -> Pair(null, PositionOpeningDialogNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network")))

        is PositionOpeningDialogAction.PositionOpeningInNonMarketTime -> Pair(
            null,
            PositionOpeningDialogNews.ShowNonMarketTimeDialog(
                labelHelper.getLabel("mobile.account.non_market_time_title"),
                labelHelper.getLabel("mobile.account.non_market_time_button")
            )
        )

        else -> Pair(null, null)
    }

    /**
     * Labels and button styling go into state. Prices, volume and take-profit/stop-loss values go
     * out once as SetupInitialData news: the volume with the lots' digits, order price, take profit
     * and stop loss with the prices' digits.
     */
    private fun PositionOpeningDialogState.setupScreenDataReducer(
        action: PositionOpeningDialogAction.SetupScreenData
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(
                instrumentIconUrl = action.instrumentIconUrl,
                instrumentIconDefaultUrl = action.instrumentIconDefaultUrl,
                instrumentName = action.instrumentName,
                orderPriceLabel = action.orderPriceLabel,
                takeProfitLabel = action.takeProfitLabel,
                stopLossLabel = action.stopLossLabel,
                lotsLabel = action.lotsLabel,
                tradeValueHint = action.tradeValueHint,
                priceLabel = action.priceLabel,
                clearButtonLabel = action.clearButtonLabel,
                orderSettingsLabel = action.orderSettingsLabel,
                marketTabLabel = action.marketTabLabel,
                pendingTabLabel = action.pendingTabLabel,
                cancelButtonLabel = action.cancelButtonLabel,
                cancelButtonBackgroundDrawableId = action.cancelButtonBackgroundDrawableId,
                cancelButtonTextColorId = action.cancelButtonTextColorId,
                confirmButtonLabel = action.confirmButtonLabel,
                confirmButtonValue = action.confirmButtonValue,
                isEnabledConfirmButton = action.isEnabledConfirmButton,
                confirmButtonBackgroundDrawableId = action.confirmButtonBackgroundDrawableId,
                confirmButtonBadgeLabel = action.confirmButtonBadgeLabel,
                isConfirmButtonBadgeVisible = action.isConfirmButtonBadgeVisible,
                confirmButtonBadgeTextColorId = action.confirmButtonBadgeTextColorId,
            ),
            PositionOpeningDialogNews.SetupInitialData(
                instrumentAsk = action.instrumentAskValue,
                instrumentBid = action.instrumentBidValue,
                volumeValue = action.volumeValue,
                volumeDigits = action.tradeVolumeDigits,
                orderPriceValue = action.orderPriceValue,
                orderPriceDigits = action.tradePricesDigits,
                takeProfitValue = action.takeProfitValue,
                takeProfitDigits = action.tradePricesDigits,
                takeProfitErrorMessage = action.takeProfitErrorMessage,
                isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                stopLossValue = action.stopLossValue,
                stopLossDigits = action.tradePricesDigits,
                stopLossErrorMessage = action.stopLossErrorMessage,
                isStopLossClearButtonVisible = action.needShowStopLossClearButton
            )
        )

    /**
     * Only the confirm button's enablement persists. The volume, its digits, the error text, the
     * step buttons' enablement and the needUpdateVolumeUiValue flag all go out as
     * UpdateVolumeBlock news, each copied from the action unchanged.
     */
    private fun PositionOpeningDialogState.updateVolume(
        action: PositionOpeningDialogAction.UpdateVolumeBlock
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(isEnabledConfirmButton = action.isEnabledConfirmButton),
            PositionOpeningDialogNews.UpdateVolumeBlock(
                newVolumeValue = action.newVolumeValue,
                volumeDigits = action.volumeDigits,
                needUpdateVolumeUiValue = action.needUpdateVolumeUiValue,
                volumeErrorMessage = action.volumeErrorMessage,
                isEnabledIncreaseButton = action.isEnabledIncreaseButton,
                isEnabledDecreaseButton = action.isEnabledDecreaseButton
            )
        )

    /**
     * Besides the new order price, the news carries the current take-profit and stop-loss error
     * messages, so one order-price action refreshes the error state of all three fields. The
     * confirm button's value, enablement and badge (label, visibility and text color) are stored
     * in state.
     */
    private fun PositionOpeningDialogState.updateOrderPriceValue(
        action: PositionOpeningDialogAction.UpdateOrderPriceValue
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(
                confirmButtonValue = action.confirmButtonValue,
                isEnabledConfirmButton = action.isEnabledConfirmButton,
                confirmButtonBadgeLabel = action.confirmButtonBadgeLabel,
                isConfirmButtonBadgeVisible = action.isConfirmButtonBadgeVisible,
                confirmButtonBadgeTextColorId = action.confirmButtonBadgeTextColorId
            ),
            PositionOpeningDialogNews.UpdateOrderPrice(
                orderPriceValue = action.newOrderPriceValue,
                needUpdateOrderPriceUiValue = action.needUpdateOrderPriceUiValue,
                orderPriceDigits = action.orderPriceDigits,
                takeProfitErrorMessage = action.takeProfitErrorMessage,
                stopLossErrorMessage = action.stopLossErrorMessage
            )
        )

    /**
     * Only the confirm button's enablement goes into state. The take-profit value, digits, error,
     * clear-button visibility and needUpdateTakeProfitUiValue go out as UpdateTakeProfit news.
     */
    private fun PositionOpeningDialogState.updateTakeProfitValue(
        action: PositionOpeningDialogAction.UpdateTakeProfitValue
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(isEnabledConfirmButton = action.isEnabledConfirmButton),
            PositionOpeningDialogNews.UpdateTakeProfit(
                takeProfitValue = action.newTakeProfitValue,
                takeProfitDigits = action.takeProfitDigits,
                takeProfitErrorMessage = action.takeProfitErrorMessage,
                needUpdateTakeProfitUiValue = action.needUpdateTakeProfitUiValue,
                isClearButtonVisible = action.needShowTakeProfitClearButton
            )
        )

    /**
     * Same split as updateTakeProfitValue: enablement is stored, and every stop-loss field,
     * including the clear-button visibility taken from needShowStopLossClearButton, is sent as
     * UpdateStopLoss news.
     */
    private fun PositionOpeningDialogState.updateStopLossValue(
        action: PositionOpeningDialogAction.UpdateStopLossValue
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(isEnabledConfirmButton = action.isEnabledConfirmButton),
            PositionOpeningDialogNews.UpdateStopLoss(
                stopLossValue = action.newStopLossValue,
                stopLossDigits = action.stopLossDigits,
                stopLossErrorMessage = action.stopLossErrorMessage,
                needUpdateStopLossUiValue = action.needUpdateStopLossUiValue,
                isClearButtonVisible = action.needShowStopLossClearButton
            )
        )

    /**
     * One digits value, tradeValueDigits, formats all three prices here, while setup takes them
     * from tradePricesDigits. For example, with tradeValueDigits 3, the order price, take profit
     * and stop loss all arrive with 3 digits. Unlike updateOrderPriceValue, this keeps the
     * confirmButtonValue already in state.
     */
    private fun PositionOpeningDialogState.updateTradeData(
        action: PositionOpeningDialogAction.UpdateTradeData
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(
                isEnabledConfirmButton = action.isEnabledConfirmButton,
                confirmButtonBadgeLabel = action.confirmButtonBadgeLabel,
                isConfirmButtonBadgeVisible = action.isConfirmButtonBadgeVisible,
                confirmButtonBadgeTextColorId = action.confirmButtonBadgeTextColorId
            ),
            PositionOpeningDialogNews.UpdateTradeValue(
                orderPriceValue = action.newOrderPriceValue,
                orderPriceDigits = action.tradeValueDigits,
                takeProfitValue = action.newTakeProfitValue,
                takeProfitDigits = action.tradeValueDigits,
                takeProfitErrorMessage = action.takeProfitErrorMessage,
                isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                stopLossValue = action.newStopLossValue,
                stopLossDigits = action.tradeValueDigits,
                stopLossErrorMessage = action.stopLossErrorMessage,
                isStopLossClearButtonVisible = action.needShowStopLossClearButton
            )
        )

    /**
     * Writes both button flags from the action, where isEnabledConfirmButtonLoader becomes
     * isConfirmButtonLoaderVisible. In the same step it emits SendCallbackOnPositionOpening with
     * the symbol and order type, so the state change and the callback news come out of one reduce
     * call.
     */
    private fun PositionOpeningDialogState.updateConfirmButtonLoaderAndSendCallbackReducer(
        action: PositionOpeningDialogAction.UpdateConfirmButtonLoaderAndSendCallback
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(
                isEnabledConfirmButton = action.isEnabledConfirmButton,
                isConfirmButtonLoaderVisible = action.isEnabledConfirmButtonLoader
            ),
            PositionOpeningDialogNews.SendCallbackOnPositionOpening(
                symbolName = action.positionOpeningSymbol,
                openOrderType = action.positionOpeningOrderType
            )
        )

    /**
     * Sets the same two flags as the callback variant, with a null news slot. Whatever loader
     * value it stores decides whether later tick updates may enable the confirm button again.
     */
    private fun PositionOpeningDialogState.updateConfirmButtonLoaderReducer(
        action: PositionOpeningDialogAction.UpdateConfirmButtonLoader
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(
                isEnabledConfirmButton = action.isEnabledConfirmButton,
                isConfirmButtonLoaderVisible = action.isEnabledConfirmButtonLoader
            ),
            null
        )

    /**
     * Live ask and bid go out as news with the current take-profit and stop-loss errors, while the
     * confirm button's value and badge are stored. Example: the action enables the button but the
     * loader is visible, so true && !true stores false. Once a loader handler stores false for the
     * loader, the next tick can enable the button again.
     */
    private fun PositionOpeningDialogState.updateTradeTickValues(
        action: PositionOpeningDialogAction.UpdateTradeTickValues
    ): Pair<PositionOpeningDialogState?, PositionOpeningDialogNews?> =
        Pair(
            this.copy(
                confirmButtonValue = action.confirmButtonValue,
                // the confirm button stays disabled while its loader is shown
                isEnabledConfirmButton = action.isEnabledConfirmButton && !isConfirmButtonLoaderVisible,
                confirmButtonBadgeLabel = action.confirmButtonBadgeLabel,
                isConfirmButtonBadgeVisible = action.isConfirmButtonBadgeVisible,
                confirmButtonBadgeTextColorId = action.confirmButtonBadgeTextColorId
            ),
            PositionOpeningDialogNews.UpdateInstrumentPrices(
                instrumentAskValue = action.instrumentAskValue,
                instrumentBidValue = action.instrumentBidValue,
                takeProfitErrorMessage = action.takeProfitErrorMessage,
                stopLossErrorMessage = action.stopLossErrorMessage
            )
        )
}
