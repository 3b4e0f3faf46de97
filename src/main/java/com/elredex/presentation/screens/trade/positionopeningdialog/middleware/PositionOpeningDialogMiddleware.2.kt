package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import helper.InstrumentHelper
import io.sentry.Sentry
import timber.log.Timber
import usecase.GetWebViewHostUseCase
import app.domain.grace.AppUtils
class PositionOpeningDialogMiddleware(
    private val instrumentHelper: InstrumentHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase
) : Middleware<PositionOpeningDialogAction>() {

    private var positionOpeningDialogType: PositionOpeningDialogType? = null
    private lateinit var listOfInstrumentsForAccount: List<AccountInstrumentModel>

    private var currentInstrumentDigitsOfPrices = 0
    private var currentInstrumentDigitsOfLots = 0

    private var currentInstrumentBid: Double = 0.0
    private var currentInstrumentAsk: Double = 0.0
    private var currentInstrumentMinVolume: Double = 0.0
    private var currentInstrumentVolumeStep: Double = 0.0
    private var currentInstrumentMaxVolume: Double = 0.0
    private var currentInstrumentStep: Double? = null
    var currentInstrumentPrice: Double? = null
        private set

    private var currentVolumeValue: Double = 0.0
    private var currentInstrumentSession: InstrumentSessionModel? = null

    private var selectedOrderPriceValue: Double = 0.0
    private var selectedVolumeValue: Double = 0.0

    private lateinit var webViewHost: String

    /**
     * Any failure, whether a Failure result or a thrown error, leaves webViewHost set to an empty
     * string, so the lateinit field is always initialized after this call returns.
     */
    private suspend fun getWebViewHost() {
        try {
            webViewHost = when (val result = getWebViewHostUseCase.invoke()) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            webViewHost = ""
        }
    }

    private fun initInstrumentValues() {
        // listOfInstrumentsForAccount must be assigned before this runs, or reading the lateinit
        // field throws. With no matching symbol, the volume fields below come from a null model
        // and currentInstrumentSession becomes null.
        val instrumentForTradeParams = listOfInstrumentsForAccount.firstOrNull {
            it.systemName == positionOpeningDialogType?.instrumentSymbol
        }
        // Digits are only updated when the helper knows the instrument
        instrumentHelper.getLotDigits(
            positionOpeningDialogType?.instrumentSymbol ?: "",
            listOfInstrumentsForAccount
        )?.let { currentInstrumentDigitsOfLots = it.toInt() }
        // If the helper returns null, the digits from the previous instrument remain, or 0 on
        // first use.
        instrumentHelper.getPricesDigits(
            positionOpeningDialogType?.instrumentSymbol ?: "",
            listOfInstrumentsForAccount
        )?.let { currentInstrumentDigitsOfPrices = it.toInt() }

        // Must follow the digit lookup, because the step is derived from
        // currentInstrumentDigitsOfPrices.
        currentInstrumentStep = instrumentHelper.getPriceStep(currentInstrumentDigitsOfPrices)

        // Uses whatever bid and ask are already stored; this method never refreshes them.
        currentInstrumentPrice = getCurrentInstrumentPrice(
            AppUtils.doubleOrZero(currentInstrumentStep),
            currentInstrumentAsk,
            currentInstrumentBid
        )

        selectedOrderPriceValue = AppUtils.doubleOrZero(currentInstrumentPrice)

        currentInstrumentMinVolume = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeMin)
        currentInstrumentMaxVolume = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeMax)
        currentInstrumentVolumeStep = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeStep)
        // The volume starts at the instrument minimum, and the selected volume is kept equal to
        // it.
        currentVolumeValue = AppUtils.doubleOrZero(instrumentForTradeParams?.volumeMin)
        selectedVolumeValue = currentVolumeValue

        currentInstrumentSession = instrumentForTradeParams?.sessions
    }

}
