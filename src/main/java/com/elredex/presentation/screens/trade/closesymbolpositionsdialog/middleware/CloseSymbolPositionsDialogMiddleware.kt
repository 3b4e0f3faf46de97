/*
 * Turns dialog actions into follow-up actions. Opening stores the symbol, the position ids and the
 * account currency in mutable fields. Each socket update is filtered to that symbol and summed
 * into a formatted, colored profit, or closes the dialog when no order matches. Cancel closes the
 * dialog, and confirm hands back the stored ids, so OnScreenOpened must run first for later
 * actions to carry real data.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.middleware

import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import extensions.doubleOrZero
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogAction

class CloseSymbolPositionsDialogMiddleware(
    private val instrumentHelper: InstrumentHelperContract,
    private val getCachedActiveAccountUseCase: AccountDataUseCase
) :
    Middleware<CloseSymbolPositionsDialogAction>() {

    /**
     * Until OnScreenOpened sets this, updates match no order that has a symbol.
     */
    var currentPositionsSymbol: String? = null
    var currentPositionsIds: List<Long> = listOf()
    var currencySymbol: String = ""

    /**
     * A failed account fetch yields an empty string, so amounts are then formatted with no
     * currency symbol.
     */
    private suspend fun getCurrencySymbol(): String {
        return when (val resultAccount = getCachedActiveAccountUseCase.fetchAccountData()) {
            is Result.Success -> resultAccount.value.getCorrectCurrency()
            is Result.Failure -> ""
        }
    }

    override suspend fun effect(action: CloseSymbolPositionsDialogAction): CloseSymbolPositionsDialogAction? {
        when (action) {
            is CloseSymbolPositionsDialogAction.OnScreenOpened -> {
                // The ids first: a confirm tapped while the account loads closes them.
                currentPositionsSymbol = action.symbolPositionsData.positionsSymbol
                currentPositionsIds = action.symbolPositionsData.positionsIds
                currencySymbol = getCurrencySymbol()
            }
            is CloseSymbolPositionsDialogAction.OnPositionsUpdated -> {
                // A null model or a null order list also gives null here, which the check below
                // treats like no matching orders.
                val positions =
                    action.socketOrderModel?.orders?.filter { it.symbol.equals(currentPositionsSymbol) }
                if (positions.isNullOrEmpty()) {
                    return CloseSymbolPositionsDialogAction.CloseDialog
                } else {
                    // Example: profits of 1.5 and -0.5 sum to 1.0; the sign of this total picks
                    // the color.
                    var profit = 0.0
                    positions.forEach {
                        profit += it.profit.doubleOrZero()
                    }
                    return CloseSymbolPositionsDialogAction.UpdateCloseOpenPositionsDialog(
                        profitValue = instrumentHelper.formatSignedAmount(
                            profit,
                            false,
                            currencySymbol
                        ),
                        profitColorId = instrumentHelper.getProfitColorRes(profit)
                    )
                }
            }
            is CloseSymbolPositionsDialogAction.OnCancelClicked -> {
                return CloseSymbolPositionsDialogAction.CloseDialog
            }
            is CloseSymbolPositionsDialogAction.OnConfirmClicked -> {
                // These are the ids stored at open, not the ones in later updates, so positions
                // that left the socket feed are still sent.
                return CloseSymbolPositionsDialogAction.SendConfirmCallbackAndCloseDialog(
                    currentPositionsIds
                )
            }
            else -> {}
        }
        // Reached after OnScreenOpened and for result actions passed back in, meaning no follow-up
        // action.
        return null
    }
}
