package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import app.instrument.InstrumentHelper2
import app.preferences.DefaultPreference
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningOrderType

/**
 * Holds the dialog's instrument limits and user selections between actions; the validation and
 * storage methods read them from these fields.
 */
class PositionOpeningDialogMiddleware(
        private val instrumentHelper: InstrumentHelper2,
        private val defaultPreference: DefaultPreference
) : Middleware<PositionOpeningDialogAction>() {

    var listOfInstrumentsForAccount = listOf<AccountInstrumentModel>()

    var currentAccount: Account? = null
    var positionOpeningDialogType: PositionOpeningDialogType? = null
    /**
     * Until this is changed, both validations take their market-order branches.
     */
    var positionOpeningOrderType: PositionOpeningOrderType = PositionOpeningOrderType.MARKET_ORDER

    var currentInstrumentSymbol: String = ""
    var currentInstrumentPrice: Double? = null
    var currentInstrumentAsk: Double = 0.0
    var currentInstrumentBid: Double = 0.0
    var currentInstrumentMinVolume: Double = 0.0
    var currentInstrumentMaxVolume: Double = 0.0
    var currentInstrumentVolumeStep: Double = 0.0
    var currentInstrumentStep: Double? = null
    var currentInstrumentDigitsOfLots: Int = 0
    var currentInstrumentDigitsOfPrices: Int = 0
    var currentInstrumentSession: InstrumentSessionModel? = null

    var selectedMarketStopLossValue: Double = 0.0
    var selectedPendingStopLossValue: Double = 0.0
    var selectedMarketTakeProfitValue: Double = 0.0
    var selectedPendingTakeProfitValue: Double = 0.0
    var selectedVolumeValue: Double = 0.0
    var selectedOrderPriceValue: Double = 0.0
    var currentVolumeValue: Double = 0.0
    var takeProfitErrorMessage: String = ""
    var stopLossErrorMessage: String = ""

    var isOrderSettingsOpened: Boolean = false

    private suspend fun validateStopLossValue(
            orderDirection: Double,
            newOrderPrice: Double,
            ask: Double,
            bid: Double,
            orderVolume: Double
    ) {
        // This when has no else, so a new order type will not compile until it gets a branch here
        // and in validateTakeProfitValue.
        stopLossErrorMessage =
                when (positionOpeningOrderType) {
                    PositionOpeningOrderType.MARKET_ORDER ->
                            instrumentHelper.validateMarketStopLoss(
                                    getOrderDirectionType(
                                            ask,
                                            bid,
                                            orderVolume
                                    ),
                                    orderDirection,
                                    bid,
                                    orderVolume
                            )

                    // Pending orders are checked against the entered order price and the ask, not
                    // the bid and volume.
                    PositionOpeningOrderType.PENDING_ORDER ->
                            instrumentHelper.validatePendingStopLoss(
                                    getOrderDirectionType(
                                            ask,
                                            bid,
                                            orderVolume
                                    ),
                                    newOrderPrice,
                                    ask
                            )
                }
    }

    private suspend fun validateTakeProfitValue(
            orderDirection: Double,
            newOrderPrice: Double,
            ask: Double,
            bid: Double,
            orderVolume: Double
    ) {
        takeProfitErrorMessage =
                when (positionOpeningOrderType) {
                    PositionOpeningOrderType.MARKET_ORDER ->
                            instrumentHelper.validateMarketTakeProfit(
                                    getOrderDirectionType(
                                            ask,
                                            bid,
                                            orderVolume
                                    ),
                                    orderDirection,
                                    bid,
                                    orderVolume
                            )

                    PositionOpeningOrderType.PENDING_ORDER ->
                            instrumentHelper.validatePendingTakeProfit(
                                    getOrderDirectionType(
                                            ask,
                                            bid,
                                            orderVolume
                                    ),
                                    newOrderPrice,
                                    ask
                            )
                }
    }

    /**
     * Replaces the entry for currentKey in place, keeping the order of the others, or appends it
     * when absent; e.g. stored "A:0.1/B:0.5", key B, volume 0.2 gives "A:0.1/B:0.2" and an event
     * with old "0.5", new "0.2".
     */
    private suspend fun writeSavedInstrumentsVolumeToStorage(currentKey: String, newVolume: Double) {
        val oldVolumes = readSavedInstrumentsVolumeFromStorage()
        // With no saved entry for the key, the event reports the instrument's minimum volume as
        // the old value.
        var oldVolumeForSend = currentInstrumentMinVolume

        val newVolumes = mutableListOf<Pair<String, Double>>()

        val keysFromStorage = oldVolumes.map { it.first }
        if (keysFromStorage.contains(currentKey)) {
            // If the key appears more than once, every copy is overwritten and the old value sent
            // is the last one found.
            oldVolumes.map {
                if (it.first == currentKey) {
                    oldVolumeForSend = it.second
                    newVolumes.add(Pair(it.first, newVolume))
                } else newVolumes.add(Pair(it.first, it.second))
            }
        } else {
            newVolumes.addAll(oldVolumes)
            newVolumes.add(Pair(currentKey, newVolume))
        }

        // The change event goes out before the new string is written to preferences.
        sendChangedPositionVolumeEvent(
                currentKey,
                oldVolumeForSend.toString(),
                newVolume.toString()
        )
        // Saved volumes are stored as one string, entries separated by "/"
        defaultPreference.putSavedInstrumentsVolumes(
                newVolumes.joinToString("/") { "${it.first}:${it.second}" }
        )
    }

    /**
     * A null or non-sell dialog type takes the else branch. Example: direction 0.002 with ask 1.1
     * gives 1.3 for sell; with order price 1.2 it gives 1.0 otherwise.
     */
    private fun getCurrentInstrumentPrice(
            orderDirection: Double,
            newOrderPrice: Double,
            ask: Double
    ): Double =
            when (positionOpeningDialogType) {
                is PositionOpeningDialogType.PositionOpeningSellType ->
                    (orderDirection * 100) + ask
                else -> newOrderPrice - (orderDirection * 100)
            }

}
