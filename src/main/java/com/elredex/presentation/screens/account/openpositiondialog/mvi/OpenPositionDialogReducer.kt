/*
 * Turns each open-position dialog action into an optional new state and an optional one-off news
 * event for the screen. The main update action rebuilds the dialog state from the action's
 * position data. It fetches each display label through LabelHelper only while that label is still
 * empty, and sends the current take-profit and stop-loss values out as news. The narrower actions
 * change only the confirm and modify button flags, while the rest pass just news to ReducerResult
 * for errors, info messages, dialog closing or navigation. Closing a position depends on header
 * data stored by an earlier full update.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import result.ReducerResult

/**
 * Keeps no state of its own; each result depends only on the incoming state, the action and what
 * labelHelper returns.
 */
class OpenPositionDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews> {
    /**
     * Callers must pass the latest state, because label reuse and the close-position id are both
     * read from it; a stale state would refetch labels or send an older position id.
     */
    override suspend fun reduce(
        state: OpenPositionDialogState,
        action: OpenPositionDialogAction
    ): Pair<OpenPositionDialogState?, OpenPositionDialogNews?> {
        // Branches that give ReducerResult only news supply no new state, leaving that to
        // ReducerResult's default.
        return when (action) {
            is OpenPositionDialogAction.UpdateOpenPositionDialog -> {
                // Labels are loaded only once, while the state still holds them empty
                val newState = state.copy(
                    openPositionHeaderData = action.openPositionDealItemUiDataModel,
                    positionIdValue = action.openPositionId,
                    isPositionDetailVisible = action.needShowPositionDetailIcon,
                    openTimeLabel = state.openTimeLabel.ifEmpty {
                        // If getLabel returns an empty string, the field stays empty and the
                        // lookup runs again on the next UpdateOpenPositionDialog; once a non-empty
                        // text is stored, later updates keep it as is.
                        labelHelper.getLabel("mobile.open_position_dialog.open_time_label")
                    },
                    openTimeValue = action.openTime,
                    swapLabel = state.swapLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.swap_label")
                    },
                    swapValue = action.swap,
                    takeProfitLabel = state.takeProfitLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.take_profit_label")
                    },
                    needEnableTakeProfit = action.takeProfitIsInputEnabled,
                    isTakeProfitClearButtonVisible = action.takeProfitIsValid,
                    stopLossLabel = state.stopLossLabel.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.stop_loss_label")
                    },
                    needEnableStopLoss = action.stopLossIsInputEnabled,
                    isStopLossClearButtonVisible = action.stopLossIsValid,
                    tradeValueHint = state.tradeValueHint.ifEmpty {
                        labelHelper.getLabel("mobile.open_position_dialog.not_set_label")
                    },
                    priceLabel = state.priceLabel.ifEmpty {
                        // needShowNonMarketTime, set just after this label, is the inverse of
                        // action.isMarketAvailable.
                        labelHelper.getLabel("mobile.open_position_dialog.price_label")
                    },
                    needShowNonMarketTime = !action.isMarketAvailable,
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.isModifyButtonVisible,
                    needShowLoaderOfModify = action.isClosingInProgressVisible,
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
                // The take-profit and stop-loss values are not kept in state but sent as news.
                // Both digit fields come from instrumentDigitsOfPrice, so an action carrying 5
                // sends 5 for both. takeProfitIsValid and stopLossIsValid drive the clear buttons
                // both in state and in this news.
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateTradeValue(
                        takeProfitValue = action.takeProfit,
                        takeProfitDigits = action.instrumentDigitsOfPrice,
                        takeProfitErrorMessage = action.errorTakeProfit,
                        isTakeProfitClearButtonVisible = action.takeProfitIsValid,
                        needUpdateTakeProfitUiValue = action.takeProfitChanged,
                        stopLossValue = action.stopLoss,
                        stopLossDigits = action.instrumentDigitsOfPrice,
                        stopLossErrorMessage = action.errorStopLoss,
                        isStopLossClearButtonVisible = action.stopLossIsValid,
                        needUpdateStopLossUiValue = action.stopLossChanged
                    )
                )
            }
            is OpenPositionDialogAction.UpdateTakeProfitValue -> {
                // Only the confirm and modify button flags change; labels, header data and the
                // market-time flag stay as they were.
                val newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.isModifyButtonVisible
                )
                // takeProfitSetFromText is forwarded unchanged as needUpdateTakeProfitUiValue, and
                // takeProfitIsValid decides the clear button.
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateTakeProfit(
                        takeProfitValue = action.takeProfit,
                        takeProfitDigits = action.instrumentDigitsOfPrice,
                        takeProfitErrorMessage = action.errorTakeProfit,
                        needUpdateTakeProfitUiValue = action.takeProfitSetFromText,
                        isClearButtonVisible = action.takeProfitIsValid
                    )
                )
            }
            is OpenPositionDialogAction.UpdateStopLossValue -> {
                // Mirrors the take-profit branch for the stop-loss field, with the same two state
                // flags.
                val newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.isModifyButtonVisible
                )
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateStopLoss(
                        stopLossValue = action.stopLoss,
                        stopLossDigits = action.instrumentDigitsOfPrice,
                        stopLossErrorMessage = action.errorStopLoss,
                        needUpdateStopLossUiValue = action.stopLossSetFromText,
                        isClearButtonVisible = action.stopLossIsValid
                    )
                )
            }
            is OpenPositionDialogAction.UpdateTradeData -> {
                // Keeps labels, header and market flags, and refreshes only the two button flags;
                // the modify flag here comes from needShowCancelConfirmButtons rather than
                // isModifyButtonVisible.
                val newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                // Sends the same news type as the full update, with tradeValueDigits used as the
                // digit count for both fields.
                ReducerResult(
                    newState = newState,
                    news = OpenPositionDialogNews.UpdateTradeValue(
                        takeProfitValue = action.takeProfitValue,
                        takeProfitDigits = action.tradeValueDigits,
                        takeProfitErrorMessage = action.takeProfitErrorMessage,
                        isTakeProfitClearButtonVisible = action.needShowTakeProfitClearButton,
                        needUpdateTakeProfitUiValue = action.needUpdateTakeProfitUiValue,
                        stopLossValue = action.stopLossValue,
                        stopLossDigits = action.tradeValueDigits,
                        stopLossErrorMessage = action.stopLossErrorMessage,
                        isStopLossClearButtonVisible = action.needShowStopLossClearButton,
                        needUpdateStopLossUiValue = action.needUpdateStopLossUiValue
                    )
                )
            }
            is OpenPositionDialogAction.OnCloseOpenPositionClicked -> {
                // The id comes from openPositionHeaderData, not positionIdValue, so it is whatever
                // header the last UpdateOpenPositionDialog stored.
                ReducerResult(
                    news = OpenPositionDialogNews.ShowClosePositionDialog(
                        positionId = state.openPositionHeaderData.positionId
                    )
                )
            }
            is OpenPositionDialogAction.ShowTransactionsErrorMessage -> {
                // The error text is passed through exactly as the action gives it, with no label
                // lookup.
                ReducerResult(
                    news = OpenPositionDialogNews.ShowError(
                        errorMessage = action.errorMessage
                    )
                )
            }
            is OpenPositionDialogAction.ShowTransactionsInfoMessage -> {
                // Both the icon and the message come from the action unchanged.
                ReducerResult(
                    news = OpenPositionDialogNews.ShowInfo(
                        icon = action.icon,
                        infoMessage = action.infoMessage
                    )
                )
            }
            is OpenPositionDialogAction.ErrorNetworkConnection -> {
                // Unlike the info branch, icon and text are fixed here, and the label is fetched
                // on every such action because it is not cached in state.
                ReducerResult(
                    news = OpenPositionDialogNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = labelHelper.getLabel("mobile.error.network")
                    )
                )
            }
            is OpenPositionDialogAction.ClosePositionInNonMarketTime -> {
                // Only news is produced; no new state is passed before the dialog closes.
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
                // Only the action's symbol is sent with this news; no position id goes with it.
                ReducerResult(
                    news = OpenPositionDialogNews.OpenTradeDetailAndCloseDialog(
                        symbol = action.symbol
                    )
                )
            }
            else -> {
                // Any other action passes neither a new state nor news.
                ReducerResult(
                    news = null
                )
            }
        }
    }
}
