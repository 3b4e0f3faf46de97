/*
 * Keeps the open positions of one instrument symbol for a trade detail screen, turns socket
 * updates into a combined summary (net direction, average price, net volume, total profit), and
 * handles requests to close those positions. Actions come in through effect, which may return a
 * follow-up action. OnScreenOpened should arrive first, because it sets the symbol that every
 * later filter and lookup uses. OnInstrumentsUpdated supplies the instrument metadata used for
 * digit counts and trading sessions. Socket updates store the symbol's positions, which both close
 * flows later read, and building the summary also stores the profit total that the close-all
 * dialog shows.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import extensions.doubleOrZero
import extensions.formatDecimal
import extensions.longOrZero
import android.content.Context
import datetime.DateTimeHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailCombinedOpenPositionsModel
import com.stopwatch.ex.rev.R
import app.instrument.InstrumentHelperContract as InstrumentHelper
import labels.LabelHelper
import io.sentry.Sentry
import java.util.UUID
import kotlin.math.abs
import mf.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import timber.log.Timber
import app.domain.grace.isNetworkConnected
import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
class TradeDetailCombinedPositionsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val dateTimeHelper: DateTimeHelper,
    private val openTransactionsUseCase: OpenTransactionsUseCase
) : Middleware<TradeDetailAction>() {

    // region Data Cache

    var currentSymbol = ""
    /**
     * Set by downloadCachedAccount; stays null until then or if the fetch fails, and is passed on
     * to currency lookup and to the analytics model.
     */
    var currentAccount: Account? = null
    /**
     * Sum of profit plus swap from the last generated summary, so it is only current after a
     * socket or transactions update has rebuilt the summary.
     */
    var currentSymbolPositionsProfit: Double = 0.0
    /**
     * Positions of currentSymbol from the latest socket update; null until the first update
     * arrives.
     */
    var allOpenPositionsBySymbol: List<SocketOrderPosition>? = null
    /**
     * Instrument list consulted for price and volume digits and for trading sessions; null until
     * OnInstrumentsUpdated arrives.
     */
    var currentListOfAccountInstruments: List<AccountInstrumentModel>? = null
    /**
     * True when any transaction in the last UpdateTransactionsList has currentSymbol; it is copied
     * into each generated summary.
     */
    private var isCurrentSymbolHasTransactions = false

    // endregion

    // region Initialization

    private suspend fun downloadCachedAccount() {
        // Errors never propagate: a Failure result leaves currentAccount unchanged, and a thrown
        // error is logged and reported to Sentry, so screen opening carries on.
        try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> {
                    currentAccount = result.value
                }

                is Result.Failure -> {

                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
    }

    // endregion

    // region Effect

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        // Actions not handled below fall through to the final null, which means no follow-up
        // action.
        when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                // Socket filtering and instrument lookups compare against this symbol, so updates
                // handled before this point are filtered by the earlier value.
                currentSymbol = action.args.instrumentSymbol
                downloadCachedAccount()
            }

            is TradeDetailAction.OnCloseSymbolPositionsClicked -> {
                return onCloseSymbolPositionsClicked()
            }

            is TradeDetailAction.OnCloseSymbolPositionsConfirmed -> {
                // A non-null result is the offline error or the non-market dialog; after a
                // successful submit the result is null and the method returns null at the end.
                val result = closeSymbolPositions(action.positionsIds)
                if (result != null) return result
            }

            is TradeDetailAction.UpdateTransactionsList -> {
                // The transaction list only toggles the flag; the summary is then rebuilt from the
                // cached positions, or from an empty list if no socket update has arrived yet.
                isCurrentSymbolHasTransactions = action.transactions.any {
                    it.symbol == currentSymbol
                }
                return TradeDetailAction.UpdateTradeData(
                    generateCombinedOpenPositionsData(allOpenPositionsBySymbol ?: listOf())
                )
            }

            is TradeDetailAction.OnInstrumentsUpdated -> {
                currentListOfAccountInstruments = action.tradingInstruments
            }

            is TradeDetailAction.UpdateAccountFromSocketObserver -> {
                // Null orders are treated as no positions, so the summary shows zero positions and
                // the fully hedged price label.
                val positions =
                    action.socketOrderModel.orders?.filter { it.symbol == currentSymbol }
                        ?: emptyList()
                allOpenPositionsBySymbol = positions
                return TradeDetailAction.UpdateTradeData(
                    generateCombinedOpenPositionsData(positions)
                )
            }

            else -> {}
        }

        return null
    }

    // endregion

    // region Open Positions

    private suspend fun closeSymbolPositions(positionsIds: List<Long>): TradeDetailAction? {
        // The network check runs before the market-hours check, so an offline device gets the
        // network error even outside market hours.
        if (!isNetworkConnected(context))
            return TradeDetailAction.ErrorNetworkConnection
        if (isNonMarketTimeNow(currentSymbol)) {
            return TradeDetailAction.ShowDialogNonMarketTime
        }

        // One id is shared by every close transaction in this batch through ClosingMultipleState.
        val requestId = Math.abs(UUID.randomUUID().mostSignificantBits)

        // Only positions in the cached list whose id was requested are closed, each for its full
        // volume; requested ids not in the cache are ignored, and a null cache gives an empty list
        // to execute.
        val transactionModels = allOpenPositionsBySymbol?.filter { position ->
            position.positionId in positionsIds
        }?.map { position ->
            TransactionDataModel(
                id = position.positionId.longOrZero(),
                symbol = position.symbol ?: "",
                request = TransactionRequest.ClosePositionRequest(position.volume.doubleOrZero()),
                type = 3,
                positionsType = PositionsType.OPEN_POSITIONS,
                transactionState = TransactionState.IdleState,
                positionClosingState = PositionClosingState.ClosingMultipleState(requestId),
                timestamp = System.currentTimeMillis()
            )
        }.orEmpty()

        // The use case's outcome is not inspected here, and null is returned, so no immediate
        // screen action follows.
        openTransactionsUseCase.execute(transactionModels)

        return null
    }

    // endregion

    // region Close Symbol Positions

    private suspend fun onCloseSymbolPositionsClicked(): TradeDetailAction? {
        if (isNonMarketTimeNow(currentSymbol)) {
            return TradeDetailAction.ShowDialogNonMarketTime
        }

        // Exactly one cached position opens the single-position dialog with that position's own
        // details; zero or several positions, or a null cache, lead to the combined dialog below.
        allOpenPositionsBySymbol?.let { positions ->
            if (positions.size == 1) {
                positions.firstOrNull()?.let {
                    // The close-click analytics event is sent only on the single-position path.
                    sendClickClosePositionEvent("Trade detail screen", it)

                    // Digit counts come from the symbol's entry in the instrument list; a null
                    // volume or price becomes an empty string in the model.
                    val pipValue =
                        instrumentHelper.getPriceDigits(it.symbol.orEmpty(), currentListOfAccountInstruments)
                    val stepSize =
                        instrumentHelper.getVolumeDigits(it.symbol.orEmpty(), currentListOfAccountInstruments)

                    val model = CloseOpenPositionDialogDataModel(
                        positionId = it.positionId.longOrZero(),
                        symbol = it.symbol.orEmpty(),
                        volume = it.volume?.let { volume ->
                            formatDecimal(
                                volume,
                                stepSize,
                                stepSize,
                                1
                            )
                        }.orEmpty(),
                        openPrice = it.currentPriceOfOpenPositions?.let { openPrice ->
                            formatDecimal(
                                openPrice,
                                pipValue,
                                pipValue,
                                1
                            )
                        }.orEmpty(),
                        profit = instrumentHelper.formatProfit(
                            it.profit.doubleOrZero(),
                            false,
                            getCorrectCurrency(currentAccount)
                        ),
                        profitColorId = instrumentHelper.getProfitColorId(it.profit.doubleOrZero()),
                        iconDirectionId = instrumentHelper.getOrderType(it.type)
                    )

                    return TradeDetailAction.ShowCloseOpenPositionDialog(model)
                }
            }
        }

        // A position with a null id contributes 0 here through longOrZero; the profit shown is the
        // cached total from the last summary, not a fresh sum.
        val model = CloseSymbolPositionsDialogDataModel(
            positionsIds = allOpenPositionsBySymbol?.map { it.positionId.longOrZero() } ?: emptyList(),
            symbol = currentSymbol,
            directionText = instrumentHelper.getSymbolName(currentSymbol),
            profitText = instrumentHelper.formatProfit(
                currentSymbolPositionsProfit,
                false,
                getCorrectCurrency(currentAccount)
            ),
            profitColorId = instrumentHelper.getProfitColorId(currentSymbolPositionsProfit)
        )

        return TradeDetailAction.ShowCloseSymbolPositionsDialog(model)
    }

    // endregion

    // region Generate UI Data

    private suspend fun generateCombinedOpenPositionsData(positions: List<SocketOrderPosition>): TradeDetailCombinedOpenPositionsModel {
        // Signed net volume: buys add and every other order type subtracts.
        var currentVolume = 0.0

        var sumProfit = 0.0

        val pipValue =
            instrumentHelper.getPriceDigits(currentSymbol, currentListOfAccountInstruments)
        val stepSize =
            instrumentHelper.getVolumeDigits(currentSymbol, currentListOfAccountInstruments)

        // Example: BUY 2.0 and SELL 0.5 give currentVolume 1.5 (up arrow, volume 1.5); BUY 1.0 and
        // SELL 1.0 give 0.0, which hides the volume and shows the fully hedged price label.
        positions.forEach { position ->
            sumProfit += position.profit.doubleOrZero() + position.swap.doubleOrZero()

            /* Buy volume counts positive, any other direction negative */
            when (instrumentHelper.getOrderType(position.type)) {
                AccountOrderType.BUY -> {
                    currentVolume += position.volume.doubleOrZero()
                }

                else -> {
                    currentVolume -= position.volume.doubleOrZero()
                }
            }
        }

        // Stored so that onCloseSymbolPositionsClicked can show the same total.
        this.currentSymbolPositionsProfit = sumProfit

        return TradeDetailCombinedOpenPositionsModel(
            combinedViewDirectionsLabel = labelHelper.getLabel("mobile.trade_details.combined_view.directions_label"),
            combinedViewDirectionsDrawableId = getCombinedPositionsDirectionDrawableId(currentVolume),
            combinedViewDirectionsText = instrumentHelper.formatPositionsCount(positions.size),
            combinedViewPriceValue = getCombinedPositionsPriceValue(
                positions,
                currentVolume,
                pipValue
            ),
            combinedViewVolumeLabel = labelHelper.getLabel("mobile.trade_details.combined_view.volume_label"),
            combinedViewVolumeValue = abs(currentVolume).let {
                formatDecimal(
                    it,
                    stepSize,
                    stepSize,
                    1
                )
            },
            combinedViewProfitLabel = labelHelper.getLabel("mobile.trade_details.combined_view.profit_label"),
            combinedViewProfitValue = instrumentHelper.formatProfit(
                sumProfit,
                false,
                getCorrectCurrency(currentAccount)
            ),
            combinedViewProfitColorId = instrumentHelper.getProfitColorId(sumProfit),
            combinedViewIsVolumeShown = currentVolume != 0.0,
            combinedViewIsPriceShown = positions.isNotEmpty(),
            isCurrentSymbolHasTransactions = isCurrentSymbolHasTransactions
        )
    }

    /**
     * Maps the sign of the net volume to an icon: positive is up green, negative is down red, zero
     * is a grey right arrow.
     */
    private fun getCombinedPositionsDirectionDrawableId(volume: Double): Int {
        if (volume > 0) {
            return R.drawable.ic_arrow_up_green
        }

        if (volume < 0) {
            return R.drawable.ic_arrow_down_red
        }

        return R.drawable.ic_arrow_right_stroke_grey
    }

    private suspend fun getCombinedPositionsPriceValue(
        positions: List<SocketOrderPosition>,
        volume: Double,
        pipValue: Int?
    ): String {
        /* If volume is neutral (0) -> fully hedged label */
        if (volume == 0.0) return labelHelper.getLabel("mobile.trade_details.combined_view.fully_hedged_label")

        /* If there is only one position -> show open price, else -> show average price */
        var price = 0.0
        // Volume-weighted net price: signed volume times price summed, divided by the net volume.
        // Example: BUY 2 at 1.10 and SELL 1 at 1.20 give (2.2 - 1.2) / 1 = 1.0. The early return
        // above guarantees volume is not zero here.
        if (positions.size > 1) {
            positions.forEach {
                when (instrumentHelper.getOrderType(it.type)) {
                    AccountOrderType.BUY -> {
                        price += it.volume.doubleOrZero() * it.price.doubleOrZero()
                    }
                    else -> {
                        price -= it.volume.doubleOrZero() * it.price.doubleOrZero()
                    }
                }
            }
            price /= volume
        } else {
            // With one position its own price is used; an empty list cannot reach this branch
            // because its net volume is zero.
            positions.firstOrNull()?.let {
                price = it.price.doubleOrZero()
            }
        }

        // The result is an optional "~" marking an average over several positions, then the prefix
        // label, a space, and the absolute price formatted to the price digits.
        return "${if (positions.size > 1) "~" else ""}${
            labelHelper.getLabel("mobile.trade_details.combined_view.price_prefix_label")
        } ${
            formatDecimal(
                abs(price),
                pipValue,
                pipValue,
                1
            )
        }"
    }

    // endregion

    // region Utils

    private fun isNonMarketTimeNow(symbol: String): Boolean {
        // Sessions are null when the instrument list is not loaded or has no entry whose
        // systemName matches; the result then depends on how isNonMarketTime treats null sessions.
        val sessions =
            currentListOfAccountInstruments?.firstOrNull { it.systemName == symbol }?.sessions
        return instrumentHelper.isNonMarketTime(dateTimeHelper.now(), sessions)
    }

    private suspend fun sendClickClosePositionEvent(
        screenName: String,
        position: SocketOrderPosition?
    ) {
        // The take-profit and stop-loss flags are true only when the value is present and
        // positive.
        val symbolName = instrumentHelper.getSymbolName(position?.symbol)
        sendAnalyticsEvent.execute(
            AnalyticsEvent.ClickClosePosition(
                toAnalyticsModel(currentAccount),
                screenName,
                instrumentHelper.getOrderType(position?.type).action,
                symbolName,
                position?.symbol.orEmpty(),
                position?.volume?.toString().orEmpty(),
                position?.profit?.toString().orEmpty(),
                position?.swap?.toString().orEmpty(),
                position?.currentPriceOfOpenPositions?.toString().orEmpty(),
                position?.tp != null && position.tp > 0,
                position?.sl != null && position.sl > 0
            )
        )
    }

    // endregion
}
