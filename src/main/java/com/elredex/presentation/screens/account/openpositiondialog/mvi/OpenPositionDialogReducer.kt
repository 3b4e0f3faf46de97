package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import result.ReducerResult

/**
 * Turns dialog actions into a new state plus one-off news. The state holds the labels and button
 * flags, while take-profit and stop-loss values travel only through news.
 */
class OpenPositionDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews> {
    /**
     * Every branch returns a ReducerResult. Branches that build no new state pass only news.
     */
    override suspend fun reduce(
        state: OpenPositionDialogState,
        action: OpenPositionDialogAction
    ): ReducerResult<OpenPositionDialogState, OpenPositionDialogNews> {
        return when (action) {
            is OpenPositionDialogAction.UpdateOpenPositionDialog -> {
                // Labels are loaded only once, while the state still holds them empty
                val newState = state.copy(
                    openPositionHeaderData = action.openPositionHeaderData,
                    positionIdValue = action.positionIdValue,
                    isPositionDetailVisible = action.isPositionDetailVisible,
                    openTimeLabel = state.openTimeLabel.ifEmpty {
                        // ifEmpty runs its lookup lazily, so a label is fetched only while the
                        // field is empty. A lookup that returns empty is tried again on every
                        // update.
                        labelHelper.getLabel("mobile.open_position_dialog.open_time_label")
                    },
                    openTimeValue = action.openTimeValue,
                    swapLabel = state.swapLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.swap_label")
                    },
                    swapValue = action.swapValue,
                    takeProfitLabel = state.takeProfitLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.take_profit_label")
                    },
                    isTakeProfitCheckboxChecked = action.needEnableTakeProfit,
                    needShowTakeProfitClearButton = action.isTakeProfitClearButtonVisible,
                    stopLossLabel = state.stopLossLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.stop_loss_label")
                    },
                    isStopLossCheckboxChecked = action.needEnableStopLoss,
                    needShowStopLossClearButton = action.isStopLossClearButtonVisible,
                    tradeValueHint = state.tradeValueHint.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.not_set_label")
                    },
                    priceLabel = state.priceLabel.ifEmpty {
                        // needShowNonMarketTimeLabel, set just after this label, is the inverse of
                        // action.isMarketAvailable.
                        labelHelper.getLabel("mobile.open_position_dialog.price_label")
                    },
                    needShowNonMarketTimeLabel = !action.isMarketAvailable,
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons,
                    needShowLoaderOfModify = action.needShowLoaderOfModify,
                    clearButtonLabel = state.clearButtonLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.clear_button_label")
                    },
                    closeButtonLabel = state.closeButtonLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.close_button_label")
                    },
                    cancelButtonLabel = state.cancelButtonLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.cancel_button_label")
                    },
                    confirmButtonLabel = state.confirmButtonLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.confirm_button_label")
                    },
                    nonMarketTimeLabel = state.nonMarketTimeLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.non_market_time_label")
                    }
                )
                // Take profit and stop loss both take action.tradeValueDigits, so the two fields
                // always format with the same digit count.
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateTradeValue(
                        takeProfitTradeValue = action.takeProfitPriceValue,
                        takeProfitCurrencyDigits = action.tradeValueDigits,
                        takeProfitValueError = action.takeProfitErrorMessage,
                        needShowTakeProfitClearButton = action.isTakeProfitClearButtonVisible,
                        needUpdateTakeProfitUiValue = action.needUpdateTakeProfitUiValue,
                        stopLossTradeValue = action.stopLossPriceValue,
                        stopLossCurrencyDigits = action.tradeValueDigits,
                        stopLossValueError = action.stopLossErrorMessage,
                        needShowStopLossClearButton = action.isStopLossClearButtonVisible,
                        needUpdateStopLossUiValue = action.needUpdateStopLossUiValue
                    )
                )
            }
            is OpenPositionDialogAction.UpdateTakeProfitValue -> {
                // Only the confirm and cancel button flags are kept in state. The take-profit
                // value, digits and error go out as news for the view to apply.
                val newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateTakeProfit(
                        takeProfitTradeValue = action.takeProfitValue,
                        takeProfitCurrencyDigits = action.takeProfitDigits,
                        takeProfitValueError = action.takeProfitErrorMessage,
                        needUpdateTakeProfitUiValue = action.needUpdateTakeProfitUiValue,
                        needShowTakeProfitClearButton = action.needShowTakeProfitClearButton
                    )
                )
            }
            is OpenPositionDialogAction.UpdateStopLossValue -> {
                // Same split as for take profit: state keeps the button flags, and the stop-loss
                // value goes out as news.
                val newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateStopLoss(
                        stopLossTradeValue = action.stopLossValue,
                        stopLossCurrencyDigits = action.stopLossDigits,
                        stopLossValueError = action.stopLossErrorMessage,
                        needUpdateStopLossUiValue = action.needUpdateStopLossUiValue,
                        needShowStopLossClearButton = action.needShowStopLossClearButton
                    )
                )
            }
            is OpenPositionDialogAction.UpdateTradeData -> {
                // Both trade values go out in one news, again sharing tradeValueDigits.
                val newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateTradeValue(
                        takeProfitTradeValue = action.takeProfitValue,
                        takeProfitCurrencyDigits = action.tradeValueDigits,
                        takeProfitValueError = action.takeProfitErrorMessage,
                        needShowTakeProfitClearButton = action.needShowTakeProfitClearButton,
                        needUpdateTakeProfitUiValue = action.needUpdateTakeProfitUiValue,
                        stopLossTradeValue = action.stopLossValue,
                        stopLossCurrencyDigits = action.tradeValueDigits,
                        stopLossValueError = action.stopLossErrorMessage,
                        needShowStopLossClearButton = action.needShowStopLossClearButton,
                        needUpdateStopLossUiValue = action.needUpdateStopLossUiValue
                    )
                )
            }
            is OpenPositionDialogAction.OnCloseOpenPositionClicked -> {
                // The position id is read from state, so it reflects the header set by the last
                // UpdateOpenPositionDialog.
                ReducerResult(
                    news = OpenPositionDialogNews.ShowClosePositionDialog(
                        positionIdValue = state.openPositionHeaderData.positionId
                    )
                )
            }
            is OpenPositionDialogAction.ShowTransactionsErrorMessage -> {
                ReducerResult(
                    news = OpenPositionDialogNews.ShowError(
                        message = action.errorMessage
                    )
                )
            }
            is OpenPositionDialogAction.ShowTransactionsInfoMessage -> {
                ReducerResult(
                    news = OpenPositionDialogNews.ShowInfo(
                        icon = action.icon,
                        message = action.infoMessage
                    )
                )
            }
            is OpenPositionDialogAction.ErrorNetworkConnection -> {
                // A network failure is shown through ShowInfo rather than ShowError, with a fixed
                // icon. Its label is looked up on every such action, unlike the dialog labels kept
                // in state.
                ReducerResult(
                    news = OpenPositionDialogNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        message = labelHelper.getLabel("mobile.error.network")
                    )
                )
            }
            is OpenPositionDialogAction.ClosePositionInNonMarketTime -> {
                ReducerResult(
                    news = OpenPositionDialogNews.CloseDialogDueNonMarketTime
                )
            }
            is OpenPositionDialogAction.ClosePositionDialog -> {
                ReducerResult(
                    news = OpenPositionDialogNews.ClosePositionDialog
                )
            }
            is OpenPositionDialogAction.OpenPositionDetailAndCloseDialog -> {
                ReducerResult(
                    news = OpenPositionDialogNews.OpenTradeDetailAndCloseDialog(
                        symbol = action.symbol
                    )
                )
            }
            else -> {
                // Any action not listed above changes nothing here and yields null news.
                ReducerResult(
                    news = null
                )
            }
        }
    }
}
