/*
 * Turns trade-detail screen actions into specification updates for a single instrument symbol. On
 * screen open it stores the symbol and a currency symbol, requests that instrument's data, and
 * emits a specification. Later instrument updates replace the cached list. Every refresh action
 * rebuilds the model from that list and the current time. updateSpecification finds the instrument
 * matching currentSymbol and wraps either a labels-only placeholder or a full model (market
 * status, countdown, volume limits, commission) in UpdateSpecificationData. A sessions click
 * reuses the same lookup to open the sessions sheet.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailSpecificationModel
import currency.GetCurrencySymbolByCodeUseCase
import datetime.DateTimeHelper
import formatting.formatDecimal
import app.instrument.InstrumentHelperContract as InstrumentHelper
import labels.LabelHelper
import tradinginstruments.DownloadTradingInstrumentsUseCase

/**
 * State lives in the three public fields and persists between effect calls, so one instance tracks
 * one screen's symbol; effect returns the next action, or null when it has nothing to emit.
 */
class TradeDetailSpecificationMiddleware(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val downloadTradingInstrumentsUseCase: DownloadTradingInstrumentsUseCase,
    private val getCurrencySymbolByCodeUseCase: GetCurrencySymbolByCodeUseCase,
) : Middleware<TradeDetailAction>() {

    /**
     * Set only by OnScreenOpened; every lookup compares each instrument's systemName against it.
     */
    var currentSymbol: String = ""
    /**
     * Null until the first OnInstrumentsUpdated, which replaces it wholesale; a null list or no
     * matching entry leads to the placeholder model and makes sessions clicks emit nothing.
     */
    var currentInstruments: List<AccountInstrumentModel>? = null
    /**
     * Filled on screen open and read only when formatting the commission text.
     */
    var currencySymbol: String = ""

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        return when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                // get USD symbol
                currencySymbol = getCurrencySymbolByCodeUseCase("USD")
                // The symbol is stored before the download request and the rebuild so both use the
                // newly opened instrument.
                currentSymbol = action.args.instrumentSymbol
                // The call's result is not used here; the specification emitted next is built from
                // whatever currentInstruments already holds, which is the placeholder while no
                // matching instrument has arrived.
                downloadTradingInstrumentsUseCase(listOf(currentSymbol))
                updateSpecification()
            }
            is TradeDetailAction.OnInstrumentsUpdated -> {
                // Replaces the cached list, then rebuilds at once so the screen reflects the newly
                // matched instrument.
                currentInstruments = action.tradingInstruments
                updateSpecification()
            }
            is TradeDetailAction.OnTradingSpecificationCreated -> {
                updateSpecification()
            }
            is TradeDetailAction.UpdateSpecificationByInterval -> {
                // Rebuilding reads the current time again, which refreshes the open/closed status
                // and countdown even when the instruments are unchanged.
                updateSpecification()
            }
            is TradeDetailAction.OnTradingSessionsClicked -> {
                // Yields null, so no sheet opens, when the list is not loaded or lacks the current
                // symbol; otherwise passes the first matching instrument.
                currentInstruments
                    ?.find { it.systemName == currentSymbol }
                    ?.let { TradeDetailAction.OpenTradingSessionsBottomSheet(it) }
            }
            else -> null
        }
    }

    /**
     * Always returns UpdateSpecificationData, with the branch chosen by whether an instrument
     * matches; it reads currentInstruments, currentSymbol and currencySymbol but changes none of
     * them.
     */
    private suspend fun updateSpecification(): TradeDetailAction {
        // find returns the first match, so a later entry with the same systemName is ignored.
        val tradingInstrument = currentInstruments?.find { it.systemName == currentSymbol }

        val emptyVisible = tradingInstrument == null

        return if (emptyVisible) {
            // Dummy model while there is no instruments yet
            val volumeLotsLabel = labelHelper.getLabel("mobile.trade_specification.volume_lots")
            val lotsMinLabel = labelHelper.getLabel("mobile.trade_specification.lots_min")
            val lotsMaxLabel = labelHelper.getLabel("mobile.trade_specification.lots_max")
            val lotsStepLabel = labelHelper.getLabel("mobile.trade_specification.lots_step")
            val contractSizeLabel = labelHelper.getLabel("mobile.trade_specification.contract_size")
            val commissionLabel = labelHelper.getLabel("mobile.trade_specification.commission")
            val profitCurrencyLabel = labelHelper.getLabel("mobile.trade_specification.profit_currency")
            val stopLevelLabel = labelHelper.getLabel("mobile.trade_specification.stops_level_pips")

            // Only the labels are filled; status, countdown and value fields keep the model's
            // defaults.
            val model = TradeDetailSpecificationModel(
                isContentVisible = emptyVisible,
                isCommissionVisible = emptyVisible,
                volumeLotsLabel = volumeLotsLabel,
                lotsMinLabel = lotsMinLabel,
                lotsMaxLabel = lotsMaxLabel,
                lotsStepLabel = lotsStepLabel,
                contractSizeLabel = contractSizeLabel,
                commissionLabel = commissionLabel,
                profitCurrencyLabel = profitCurrencyLabel,
                stopsLevelPipsLabel = stopLevelLabel
            )
            TradeDetailAction.UpdateSpecificationData(model)
        } else {
            // currentTime() is called separately for the status and the countdown, so the two are
            // computed from two separate readings of the clock.
            val isMarketClose = instrumentHelper.isMarketClosed(dateTimeHelper.currentTime(), tradingInstrument?.sessions)
            val countDownToOpenClose = instrumentHelper.getTimeUntilChange(dateTimeHelper.currentTime(), tradingInstrument?.sessions)
            val isCommissionVisible = tradingInstrument?.commissionIn == null

            // Opening section
            val openingStatusText = if (isMarketClose) {
                labelHelper.getLabel("mobile.trade_specification.market_is_closed")
            } else {
                labelHelper.getLabel("mobile.trade_specification.market_is_open")
            }
            // Each countdown label is a format string filled with the time until the next session
            // change: when closed the will-open label receives countDownToOpenClose, when open the
            // will-close label does.
            val countDownText = if (isMarketClose) {
                labelHelper.getLabel("mobile.trade_specification.market_will_open_in_time_s").format(countDownToOpenClose)
            } else {
                labelHelper.getLabel("mobile.trade_specification.market_will_close_in_time_s").format(countDownToOpenClose)
            }

            // Volume & commission section
            val volumeLotsLabel = labelHelper.getLabel("mobile.trade_specification.volume_lots")
            val lotsMinLabel = labelHelper.getLabel("mobile.trade_specification.lots_min")
            val lotsMinValue = formatDecimal(tradingInstrument?.volumeMin)
            val lotsMaxLabel = labelHelper.getLabel("mobile.trade_specification.lots_max")
            val lotsMaxValue = formatDecimal(tradingInstrument?.volumeMax)
            val lotsStepLabel = labelHelper.getLabel("mobile.trade_specification.lots_step")
            val lotsStepValue = formatDecimal(tradingInstrument?.volumeStep)
            val contractSizeLabel = labelHelper.getLabel("mobile.trade_specification.contract_size")
            val contractSizeValue = formatDecimal(tradingInstrument?.contractSize)
            val commissionLabel = labelHelper.getLabel("mobile.trade_specification.commission")
            // Without commissionIn the value is blank; otherwise it joins the formatted number,
            // currencySymbol and the per-lot-side label with single spaces.
            val commissionValue = if (tradingInstrument?.commissionIn == null) {
                ""
            } else {
                val valueStr = formatDecimal(tradingInstrument.commissionIn)
                val perLotSide = labelHelper.getLabel("mobile.trade_specification.per_lot_side")
                "$valueStr $currencySymbol $perLotSide"
            }
            val profitCurrencyLabel = labelHelper.getLabel("mobile.trade_specification.profit_currency")
            // A missing profit currency shows as a blank string rather than failing.
            val profitCurrencyValue = tradingInstrument?.currencyProfit ?: ""

            // Stops level section
            val stopLevelLabel = labelHelper.getLabel("mobile.trade_specification.stops_level_pips")
            // A missing stops level likewise becomes blank; otherwise the number is shown through
            // its plain toString form, not formatDecimal.
            val stopLevelValue = tradingInstrument?.stopsLevel?.toString() ?: ""

            val model = TradeDetailSpecificationModel(
                isContentVisible = emptyVisible,
                isCommissionVisible = isCommissionVisible,
                openingStatusText = openingStatusText,
                countDownText = countDownText,
                volumeLotsLabel = volumeLotsLabel,
                lotsMinLabel = lotsMinLabel,
                lotsMinValue = lotsMinValue,
                lotsMaxLabel = lotsMaxLabel,
                lotsMaxValue = lotsMaxValue,
                lotsStepLabel = lotsStepLabel,
                lotsStepValue = lotsStepValue,
                contractSizeLabel = contractSizeLabel,
                contractSizeValue = contractSizeValue,
                commissionLabel = commissionLabel,
                commissionValue = commissionValue,
                profitCurrencyLabel = profitCurrencyLabel,
                profitCurrencyValue = profitCurrencyValue,
                stopsLevelPipsLabel = stopLevelLabel,
                stopsLevelPipsValue = stopLevelValue,
            )
            TradeDetailAction.UpdateSpecificationData(model)
        }
    }
}
