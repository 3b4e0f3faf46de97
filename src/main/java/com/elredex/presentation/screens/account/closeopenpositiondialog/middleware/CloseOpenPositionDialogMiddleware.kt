/*
 * Maps actions from the dialog that confirms closing an open position into follow-up actions.
 * OnScreenOpened records the position id, symbol and volume and loads the account currency, and
 * OnInstrumentsUpdated stores the instruments used for decimal precision. Each OnPositionsUpdated
 * looks for the tracked position among the socket orders. It emits formatted volume, price and
 * profit when the position is found, or closes the dialog when it is gone. Cancel maps straight to
 * a close action, and confirm maps to a close action that carries the stored id.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.middleware

import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import extensions.formatDecimal
import extensions.toDoubleOrZero
import extensions.toLongOrZero
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction

class CloseOpenPositionDialogMiddleware(
    private val positionsFlowHelper: InstrumentHelperContract,
    private val getCachedActiveAccountUseCase: AccountDataUseCase
) : Middleware<CloseOpenPositionDialogAction>() {

    /**
     * Set on OnScreenOpened, matched against socket order ids and sent back on confirm.
     */
    var currentPositionId: Long? = null
    var currentPositionSymbol: String? = null
    private var currentVolume: String? = null
    /**
     * Stays empty until the account fetch succeeds, and stays empty if it fails.
     */
    var currencySymbol: String = ""
    /**
     * Empty until OnInstrumentsUpdated arrives, so position updates before then pass an empty list
     * to the precision lookups.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = emptyList()

    /**
     * Returns the account's currency on success and an empty string on failure, so an account
     * error never blocks the dialog.
     */
    private suspend fun getCurrencySymbol(): String {
        val account = getCachedActiveAccountUseCase.fetchAccountData()
        return when (account) {
            is Result.Success -> {
                account.value.getCorrectCurrency()
            }

            is Result.Failure -> {
                ""
            }
        }
    }

    override suspend fun effect(action: CloseOpenPositionDialogAction): CloseOpenPositionDialogAction? {
        return when (action) {

            is CloseOpenPositionDialogAction.OnScreenOpened -> {
                currentPositionId = action.data.positionId
                currentPositionSymbol = action.data.positionSymbol
                currentVolume = action.data.lotsValue
                // If the account fetch fails, the symbol is empty and profit is formatted without
                // a currency. The position is known before it, so a confirm meanwhile closes it.
                currencySymbol = getCurrencySymbol()
                // Opening only stores state, so no follow-up action is returned.
                null
            }

            is CloseOpenPositionDialogAction.OnPositionsUpdated -> {
                val socketPositionForCurrentId: SocketOrderPosition? =
                    action.socketOrderModel?.orders?.firstOrNull {
                        it.positionId == currentPositionId
                    }

                if (socketPositionForCurrentId != null) {
                    val symbol = socketPositionForCurrentId.symbol

                    // A null symbol is passed as an empty string to both precision lookups.
                    val priceDecimals = positionsFlowHelper.getInstrumentDigits(
                        symbol ?: "",
                        listOfInstrumentsForAccount
                    )

                    val volumeDecimals = positionsFlowHelper.getVolumeStepPrecision(
                        symbol ?: "",
                        listOfInstrumentsForAccount
                    )

                    // Replaces the volume stored on opening with the latest socket volume, or with
                    // null when the socket has none, which is then shown as empty text.
                    currentVolume = socketPositionForCurrentId.volume?.let {
                        it.formatDecimal(
                            volumeDecimals,
                            volumeDecimals,
                            1
                        )
                    }

                    val volume = currentVolume ?: ""

                    // Both decimal arguments get the instrument's digit count, so the price is
                    // shown with exactly that many decimals.
                    val price = socketPositionForCurrentId.currentPriceOfOpenPositions?.let {
                        it.formatDecimal(
                            priceDecimals,
                            priceDecimals,
                            1
                        )
                    } ?: ""

                    val profit = positionsFlowHelper.formatSignedAmount(
                        socketPositionForCurrentId.profit.toDoubleOrZero(),
                        false,
                        currencySymbol
                    )

                    // Holds the colour resource chosen from the profit value, passed as the last
                    // field of the update.
                    val profitWithoutCurrency =
                        positionsFlowHelper.getProfitColorRes(
                            socketPositionForCurrentId.profit.toDoubleOrZero()
                        )

                    CloseOpenPositionDialogAction.UpdateCloseOpenPositionDialog(
                        volume,
                        price,
                        profit,
                        profitWithoutCurrency
                    )
                } else {
                    CloseOpenPositionDialogAction.CloseDialog
                }
            }

            is CloseOpenPositionDialogAction.OnCancelClicked -> {
                CloseOpenPositionDialogAction.CloseDialog
            }

            is CloseOpenPositionDialogAction.OnConfirmClicked -> {
                // The id goes through toLongOrZero, so a confirm before OnScreenOpened sends that
                // function's fallback for null.
                CloseOpenPositionDialogAction.SendConfirmCallbackAndCloseDialog(
                    currentPositionId.toLongOrZero()
                )
            }

            is CloseOpenPositionDialogAction.OnInstrumentsUpdated -> {
                listOfInstrumentsForAccount = action.tradingInstruments
                null
            }

            else -> null
        }
    }
}
