/*
 * Turns each pending-order dialog action into an optional new screen state and an optional
 * one-shot news event, and returns both together in a ReducerResult. Full dialog refreshes rebuild
 * most of the state and fill in the localized labels. Edits to a single field change only the
 * button flags in state. The edited values themselves travel as news. Dismissal, navigation and
 * message actions change no state and produce only news.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.CloseOrderDialog
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.CloseOrderInNonMarketTime
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.ErrorNetworkConnection
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.OnClosePendingOrderClicked
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.OpenPositionDetailAndCloseDialog
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.ShowTransactionsErrorMessage
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.ShowTransactionsInfoMessage
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateOrderPriceValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdatePendingOrderDialog
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateStopLimitPriceValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateStopLossValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateTakeProfitValue
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction.UpdateTradeData
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * The only dependency is LabelHelper. It is used to resolve label keys into display text, both for
 * state fields and for the network error message.
 */
class PendingOrderDialogReducer(
    private val labelHelper: LabelHelper
) :
    Reducer<PendingOrderDialogState, PendingOrderDialogAction, PendingOrderDialogNews> {

    /**
     * Does no I/O of its own apart from the label lookups. The result depends only on the incoming
     * state, the action and whatever LabelHelper returns.
     */
    override suspend fun reduce(
        state: PendingOrderDialogState,
        action: PendingOrderDialogAction
    ): ReducerResult<PendingOrderDialogState?, PendingOrderDialogNews?> {
        // Stays null for actions that only emit news, so the returned ReducerResult holds no state
        // for those branches. Every branch that calls copy assigns it here.
        var newState: PendingOrderDialogState? = null
        // The when expression yields the news for the action. Any action type not listed falls to
        // the else branch, which gives null news and, since newState is untouched, null state too.
        val news = when (action) {
            is UpdatePendingOrderDialog -> {
                // Labels are loaded only once, while the state still holds empty values
                newState = state.copy(
                    pendingPositionHeaderData = action.pendingPositionHeaderData,
                    positionIdValue = action.positionIdValue,
                    isPositionDetailVisible = action.isPositionDetailVisible,
                    placingTimeLabel =
                    state.placingTimeLabel.ifEmpty {
                        // With an empty placingTimeLabel the key is looked up. Once it holds text,
                        // later refreshes keep it and skip the lookup. If the lookup itself
                        // returns an empty string, the next refresh will try again.
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.placing_time_label"
                        )
                    },
                    placingTimeValue = action.placingTimeValue,
                    stopLimitPriceLabel = state.stopLimitPriceLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.trigger_price_label"
                        )
                    },
                    needShowStopLimitBlock = action.needShowStopLimitBlock,
                    needEnableStopLimitPrice = action.needEnableStopLimitPrice,
                    orderPriceLabel = state.orderPriceLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.order_price_label"
                        )
                    },
                    needEnableOrderPrice = action.needEnableOrderPrice,
                    takeProfitLabel = state.takeProfitLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.take_profit_label"
                        )
                    },
                    needEnableTakeProfit = action.needEnableTakeProfit,
                    isTakeProfitClearButtonVisible = action.isTakeProfitClearButtonVisible,
                    stopLossLabel = state.stopLossLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.stop_loss_label"
                        )
                    },
                    needEnableStopLoss = action.needEnableStopLoss,
                    isStopLossClearButtonVisible = action.isStopLossClearButtonVisible,
                    tradeValueHint = state.tradeValueHint.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.not_set_label"
                        )
                    },
                    priceLabel = state.priceLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.price_label"
                        )
                    },
                    clearButtonLabel = state.clearButtonLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.clear_button_label"
                        )
                    },
                    needShowNonMarketTime = !action.isMarketAvailable,
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons,
                    needShowLoaderOfModify = action.needShowLoaderOfModify,
                    closeButtonLabel = state.closeButtonLabel.ifEmpty {
                        // The needShowNonMarketTime flag just above is the inverse of the action's
                        // isMarketAvailable. For example, isMarketAvailable = false sets
                        // needShowNonMarketTime = true.
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.delete_button_label"
                        )
                    },
                    cancelButtonLabel = state.cancelButtonLabel.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.cancel_button_label"
                        )
                    },
                    confirmButtonLabel = state.confirmButtonLabel.ifEmpty {
                        // The nonMarketTimeLabel that follows has no ifEmpty guard. Unlike the
                        // labels above it, it is fetched from LabelHelper on every
                        // UpdatePendingOrderDialog, and it uses an open_position_dialog key.
                        labelHelper.getLabel(
                            "mobile.pending_position_dialog.confirm_button_label"
                        )
                    },
                    nonMarketTimeLabel = labelHelper.getLabel("mobile.open_position_dialog.non_market_time_label")

                )
                // The field values themselves are sent as news, not kept in state. One
                // action.tradeValueDigits feeds all four digit fields, so with tradeValueDigits =
                // 5 the stop-limit, order, take-profit and stop-loss values all receive 5.
                PendingOrderDialogNews.UpdateTradeValue(
                    stopLimitPriceValue = action.stopLimitPriceValue,
                    stopLimitPriceDigits = action.tradeValueDigits,
                    needUpdateStopLimitUiValue = action.needUpdateStopLimitUiValue,
                    orderPriceValue = action.orderPriceValue,
                    orderPriceDigits = action.tradeValueDigits,
                    needUpdateOrderUiValue = action.needUpdateOrderUiValue,
                    takeProfitValue = action.takeProfitPriceValue,
                    takeProfitDigits = action.tradeValueDigits,
                    takeProfitErrorMessage = action.takeProfitErrorMessage,
                    isTakeProfitClearButtonVisible = action.isTakeProfitClearButtonVisible,
                    needUpdateTakeProfitUiValue = action.needUpdateTakeProfitUiValue,
                    stopLossValue = action.stopLossPriceValue,
                    stopLossDigits = action.tradeValueDigits,
                    stopLossErrorMessage = action.stopLossErrorMessage,
                    isStopLossClearButtonVisible = action.isStopLossClearButtonVisible,
                    needUpdateStopLossUiValue = action.needUpdateStopLossUiValue
                )
            }
            is UpdateStopLimitPriceValue -> {
                // Only the cancel/confirm visibility is stored. The stop-limit price, its digits
                // and the UI-update flag go out as UpdateStopLimitPrice news.
                newState = state.copy(
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                PendingOrderDialogNews.UpdateStopLimitPrice(
                    action.stopLimitPriceValue,
                    action.stopLimitPriceDigits,
                    action.needUpdateStopLimitPriceUiValue
                )
            }

            is UpdateOrderPriceValue -> {
                newState = state.copy(
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                // Besides the order price, this news carries the take-profit and stop-loss error
                // messages from the same action. The receiver therefore gets all three in one
                // event.
                PendingOrderDialogNews.UpdateOrderPrice(
                    action.orderPriceValue,
                    action.orderPriceDigits,
                    action.needUpdateOrderPriceUiValue,
                    action.takeProfitErrorMessage,
                    action.stopLossErrorMessage
                )
            }

            is CloseOrderInNonMarketTime -> {
                // News only. State is not touched, so newState stays null for this branch.
                PendingOrderDialogNews.CloseDialogDueNonMarketTime
            }
            is CloseOrderDialog -> {
                // Like the branch above, this emits news only and leaves newState null.
                PendingOrderDialogNews.CloseOrderDialog
            }
            is UpdateTakeProfitValue -> {
                // Both the confirm-button enablement and the cancel/confirm visibility come from
                // the action. The stop-loss branch below handles these two flags the same way.
                newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                // Arguments are positional, so their order must match the UpdateTakeProfit
                // constructor. Note that needShowTakeProfitClearButton is passed last.
                PendingOrderDialogNews.UpdateTakeProfit(
                    action.takeProfitValue,
                    action.takeProfitDigits,
                    action.takeProfitErrorMessage,
                    action.needUpdateTakeProfitUiValue,
                    action.needShowTakeProfitClearButton
                )
            }
            is UpdateStopLossValue -> {
                newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                // Positional, in the same order as UpdateTakeProfit: value, digits, error message,
                // UI-update flag, clear-button flag.
                PendingOrderDialogNews.UpdateStopLoss(
                    action.stopLossValue,
                    action.stopLossDigits,
                    action.stopLossErrorMessage,
                    action.needUpdateStopLossUiValue,
                    action.needShowStopLossClearButton
                )
            }
            is OpenPositionDetailAndCloseDialog -> {
                // Only the symbol from the action is forwarded. Opening the detail and closing the
                // dialog are left to whatever consumes this news.
                PendingOrderDialogNews.OpenTradeDetailAndCloseDialog(
                    action.symbol
                )
            }
            is ErrorNetworkConnection -> {
                // The icon and message are fixed here rather than taken from the action. The text
                // is resolved from the mobile.error.network key on each call.
                PendingOrderDialogNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            }
            is ShowTransactionsErrorMessage -> {
                // The error message is passed through unchanged from the action.
                PendingOrderDialogNews.ShowError(
                    action.errorMessage
                )
            }
            is ShowTransactionsInfoMessage -> {
                // The icon and text are both supplied by the action, unlike the network error
                // branch, which chooses its own.
                PendingOrderDialogNews.ShowInfo(
                    action.icon,
                    action.infoMessage
                )
            }
            is UpdateTradeData -> {
                // Unlike UpdatePendingOrderDialog, this refresh leaves labels, header data and the
                // other visibility flags as they are. Only these two flags change.
                newState = state.copy(
                    isEnabledConfirmButton = action.isEnabledConfirmButton,
                    needShowCancelConfirmButtons = action.needShowCancelConfirmButtons
                )
                // Same news type as the full refresh but built positionally, so the order must
                // match the UpdateTradeValue parameters. The four Digits slots all receive
                // tradeValueDigits. The clear-button slots take needShow...ClearButton values from
                // this action.
                PendingOrderDialogNews.UpdateTradeValue(
                    action.stopLimitPriceValue,
                    action.tradeValueDigits,
                    action.needUpdateStopLimitUiValue,
                    action.orderPriceValue,
                    action.tradeValueDigits,
                    action.needUpdateOrderUiValue,
                    action.takeProfitValue,
                    action.tradeValueDigits,
                    action.takeProfitErrorMessage,
                    action.needShowTakeProfitClearButton,
                    action.needUpdateTakeProfitUiValue,
                    action.stopLossValue,
                    action.tradeValueDigits,
                    action.stopLossErrorMessage,
                    action.needShowStopLossClearButton,
                    action.needUpdateStopLossUiValue
                )
            }
            is OnClosePendingOrderClicked -> {
                // The id is read from the current state, not the action. It is therefore whatever
                // pendingPositionHeaderData the most recent UpdatePendingOrderDialog stored.
                PendingOrderDialogNews.ShowDeleteOrderDialog(
                    state.pendingPositionHeaderData.positionId
                )
            }
            else -> null
        }
        // Both parts can be null at once, which happens for unlisted actions.
        return ReducerResult(
            newState,
            news
        )
    }
}
