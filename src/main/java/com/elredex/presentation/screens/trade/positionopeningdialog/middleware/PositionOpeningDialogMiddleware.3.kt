package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import com.google.android.gms.internal.measurement.o2_2
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningOrderType
import com.stopwatch.ex.rev.R
import app.instrument.InstrumentHelper2
import labels.LabelHelper
class PositionOpeningDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper2,
) : Middleware<PositionOpeningDialogAction>() {

    private var webViewHost: String = ""
    private var currentInstrumentMaxVolume: Double = 0.0
    private var currentInstrumentMinVolume: Double = 0.0
    /**
     * Nullable, unlike ask and bid, so that a missing pending price can be told apart from a zero
     * one. It is shown as empty text until a positive value arrives.
     */
    private var currentInstrumentPrice: Double? = null
    private var currentInstrumentAsk: Double = 0.0
    private var currentInstrumentBid: Double = 0.0
    /**
     * Used both to format the volume and as the number of digits the volume field accepts, so the
     * two always agree.
     */
    private var currentInstrumentDigitsOfLots: Int = 0
    private var currentInstrumentDigitsOfPrices: Int = 0
    private var selectedVolumeValue: Double = 0.0
    private var selectedOrderPriceValue: Double = 0.0
    private var selectedMarketTakeProfitValue: Double = 0.0
    private var selectedMarketStopLossValue: Double = 0.0
    /**
     * Starts as a market order. Switching to pending makes the entry price field visible.
     */
    private var positionOpeningOrderType: PositionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER
    /**
     * Stays null until the dialog is set up. While it is null the screen is built as a buy with no
     * instrument symbol.
     */
    private var positionOpeningDialogType: PositionOpeningDialogType? = null
    private var takeProfitErrorMessage: String = ""
    private var stopLossErrorMessage: String = ""

    /**
     * Builds the whole screen state from the fields below in one pass. It only reads them, except
     * for restoring the saved volume, so it can be called again after any field changes.
     */
    private suspend fun initScreenData(): PositionOpeningDialogAction {

        // Restore the volume last saved for the current instrument, if any
        val matchingItem: Pair<String, Double>? = readSavedInstrumentsVolumeFromStorage().firstOrNull {
            // A null dialog type never matches, because saved symbols are non-null Strings. The
            // volume then stays unchanged.
            it.first == positionOpeningDialogType?.getInstrumentSymbol()
        }
        // With no saved entry the current selectedVolumeValue is kept. With duplicate entries for
        // one symbol, the first one wins.
        matchingItem?.apply { selectedVolumeValue = second }

        val confirmButtonText = labelHelper.getLabel("mobile.trade_position_opening_dialog.confirm_button_label") + " " + labelHelper.getLabel(
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) "mobile.trade_position_opening_dialog.button_sell_label"
            else "mobile.trade_position_opening_dialog.button_buy_label"
        )

        // A market order shows the price it would fill at: bid for a sell, ask for a buy. A
        // pending order shows currentInstrumentPrice, which may still be null.
        val confirmButtonSubText = when (positionOpeningOrderType) {
            PositionOpeningOrderType.MARKET_ORDER -> {
                // Any dialog type that is not a sell, including null, is treated as a buy here and
                // in every check below.
                if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) currentInstrumentBid else currentInstrumentAsk
            }

            PositionOpeningOrderType.PENDING_ORDER -> {
                // Null or non-positive prices are dropped by the takeIf below, so the sub-text is
                // empty. For example, a bid still at its 0.0 default gives an empty sub-text
                // rather than a zero price.
                currentInstrumentPrice
            }
        }.takeIf { it != null && it > 0 }?.let { orderPriceValue: Double ->
            o2_2.g(
                currentInstrumentDigitsOfPrices,
                orderPriceValue,
                currentInstrumentDigitsOfPrices,
                1
            )
        } ?: ""

        // The sell side is styled red and everything else blue. The text colour and ripple below
        // must follow the same rule so the button stays consistent.
        val confirmButtonDrawableId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) {
                R.drawable.bg_round_transparent_red_400_border_100
            } else {
                R.drawable.bg_round_transparent_blue_400_border_100
            }
        val confirmButtonTextColorId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) R.color.red_400 else R.color.blue_400
        val confirmButtonRippleId =
            if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) R.drawable.bg_round_red_400_ripple else R.drawable.bg_round_blue_400_ripple


        // Order, take-profit and stop-loss prices of 0 or less count as not set and are shown as
        // empty text rather than a formatted zero.
        return PositionOpeningDialogAction.SetupScreenData(
            currentPriceSell = getInstrumentAskValue(currentInstrumentAsk),
            currentPriceBuy = getInstrumentBidValue(currentInstrumentBid),
            instrumentIconUrl = instrumentHelper.getSymbolIconUrl(
                instrumentSymbol = positionOpeningDialogType?.getInstrumentSymbol(),
                instrumentIconResourcesPath = "/uploads/root/symbol-icon/",
                webViewHost = webViewHost,
            ),
            instrumentTerminalIconUrl = instrumentHelper.getIconUrl(webViewHost),
            instrumentName = instrumentHelper.getInstrumentName(positionOpeningDialogType?.getInstrumentSymbol()),
            positionVolumeValue = o2_2.g(currentInstrumentDigitsOfLots, selectedVolumeValue, currentInstrumentDigitsOfLots, 1),
            entryPricePlaceholderText = labelHelper.getLabel("mobile.trade_position_opening_dialog.order_price_label")
                .format(
                    labelHelper.getLabel(
                        if (positionOpeningDialogType is PositionOpeningDialogType.PositionOpeningSellType) "mobile.trade_position_opening_dialog.button_sell_label"
                        else "mobile.trade_position_opening_dialog.button_buy_label"
                    )
                ),
            entryPriceValue = selectedOrderPriceValue.takeIf { it > 0 }
                ?.let { o2_2.g(currentInstrumentDigitsOfPrices, it, currentInstrumentDigitsOfPrices, 1) }
                ?: "",
            takeProfitPlaceholderText = labelHelper.getLabel("mobile.trade_position_opening_dialog.take_profit_label"),
            takeProfitValueText = selectedMarketTakeProfitValue.takeIf { it > 0 }
                ?.let { o2_2.g(currentInstrumentDigitsOfPrices, it, currentInstrumentDigitsOfPrices, 1) } ?: "",
            takeProfitErrorText = takeProfitErrorMessage,
            takeProfitErrorIsVisible = instrumentHelper.isValidValue(
                selectedMarketTakeProfitValue, isCheckedDigitsOfPrices = true, isPriceRequired = false
            ),
            stopLossPlaceholderText = labelHelper.getLabel("mobile.trade_position_opening_dialog.stop_loss_label"),
            stopLossValueText = selectedMarketStopLossValue.takeIf { it > 0 }
                ?.let { o2_2.g(currentInstrumentDigitsOfPrices, it, currentInstrumentDigitsOfPrices, 1) } ?: "",
            stopLossErrorText = stopLossErrorMessage,
            stopLossErrorIsVisible = instrumentHelper.isValidValue(
                selectedMarketStopLossValue, isCheckedDigitsOfPrices = true, isPriceRequired = false
            ),
            lotsLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.lots_label"),
            notSetLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.not_set_label"),
            editTextDigitsOfVolume = currentInstrumentDigitsOfLots,
            entryPriceLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.price_label"),
            clearButtonLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.clear_button_label"),
            orderSettingsLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.order_settings_label"),
            openTypeMarketLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.market_tab_label"),
            openTypePendingLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.pending_tab_label"),
            cancelButtonLabelText = labelHelper.getLabel("mobile.trade_position_opening_dialog.cancel_button_label"),
            confirmButtonDrawableRes = confirmButtonDrawableId,
            confirmButtonTextColorRes = confirmButtonTextColorId,
            confirmButtonText = confirmButtonText,
            confirmButtonSubText = confirmButtonSubText,
            confirmButtonIsEnabled = isEnabledConfirmButton(
                volume = selectedVolumeValue,
                minVolume = currentInstrumentMinVolume,
                maxVolume = currentInstrumentMaxVolume,
                orderPrice = selectedOrderPriceValue,
                takeProfitMessage = takeProfitErrorMessage,
                stopLossMessage = stopLossErrorMessage,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            ),
            confirmButtonRippleDrawableRes = confirmButtonRippleId,
            confirmButtonBadgeLabelText = getConfirmButtonBadgeLabel(
                orderPrice = selectedOrderPriceValue,
                ask = currentInstrumentAsk,
                bid = currentInstrumentBid
            ),
            confirmButtonBadgeTextColorRes = getConfirmButtonBadgeTextColorId(),
            isPendingPriceVisible = positionOpeningOrderType == PositionOpeningOrderType.PENDING_ORDER,
        )
    }
}
