/*
 * Drives the close-positions dialog: it keeps the latest open positions, splits them into five
 * overlapping groups (all, profitable, losing, buy, sell), and turns each group into a counter, a
 * signed P/L total and an enable flag for the confirm button. OnScreenOpened and
 * UpdateOrdersFromSocketObserver both replace the position list and rebuild every group inside one
 * lock, so the cached id lists, the per-group flags and the returned UI model come from the same
 * pass. OnItemClicked only moves the selection and reads the cached flag for it. OnConfirmClicked
 * turns the selected group's cached list into one close request per position, all tagged with a
 * shared batch id, and passes them to OpenTransactionsUseCase before asking to close the dialog.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.middleware

import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import extensions.orZero
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogAction
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.ClosingAllPositionsItemType
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.ClosingAllPositionsUiModel
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.OpenPositionByCategoryModel
import labels.LabelHelper
import transactions.OpenTransactionsUseCase
import java.util.UUID
import kotlin.math.abs
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import transactions.ToastDisplayingType

/**
 * Holds mutable state between actions, so one instance serves one dialog session; effect() is the
 * only entry point, and each handled action returns a follow-up action or null.
 */
class ClosingAllPositionsDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelperContract,
    private val openTransactionsUseCase: OpenTransactionsUseCase,
    private val getCachedActiveAccountUseCase: AccountDataUseCase
) : Middleware<ClosingAllPositionsDialogAction>() {

    /**
     * Monitor for the synchronized blocks in effect(); rebuilding the groups and reading the
     * selected flag both happen inside it, so another locked rebuild cannot run between the two
     * steps.
     */
    private val threadLocker = "ClosingAllPositionsDialogMiddleware"

    /**
     * Latest snapshot of open positions, replaced as a whole on screen open and on each socket
     * update and never edited in place; only getPositionsItemsData reads it.
     */
    private var currentOpenPositionsList: List<SocketOrderPosition> = listOf()

    /**
     * Currency passed to formatSignedAmount for every group total; it is empty when the account
     * fetch fails, and it has to be set before the first rebuild for the totals to use it.
     */
    var currentCurrency: String = ""

    /**
     * Per-group enable flags for the confirm button, each true only when the last rebuild counted
     * at least one position in that group; read through getCurrentStateOfConfirmButton.
     */
    private var isConfirmButtonForOpenActive = false
    private var isConfirmButtonForProfitableActive = false
    private var isConfirmButtonForLosingActive = false
    private var isConfirmButtonForBuyActive = false
    private var isConfirmButtonForSellActive = false

    /**
     * Group the user picked, defaulting to all open positions; socket updates do not reset it, so
     * after a rebuild the same group stays selected while its flag and list may change.
     */
    private var selectedItemType: ClosingAllPositionsItemType =
        ClosingAllPositionsItemType.ALL_OPEN_POSITIONS

    /**
     * Cached close targets per group, written only at the end of getPositionsItemsData and read by
     * OnConfirmClicked, so confirm acts on the positions seen at the last rebuild rather than
     * reading currentOpenPositionsList directly.
     */
    private var openPositionsListOfTriples: List<OpenPositionByCategoryModel> =
        listOf()

    private var profitablePositionsListOfTriples: List<OpenPositionByCategoryModel> =
        listOf()

    private var losingPositionsListOfTriples: List<OpenPositionByCategoryModel> =
        listOf()

    private var buyPositionsListOfTriples: List<OpenPositionByCategoryModel> =
        listOf()

    private var sellPositionsListOfTriples: List<OpenPositionByCategoryModel> =
        listOf()

    /**
     * Reads the currency from the cached account data; a Failure gives an empty string instead of
     * an error, so the dialog still opens and totals are formatted with an empty currency.
     */
    private suspend fun getCurrencySymbol(): String {
        return when (val call = getCachedActiveAccountUseCase.fetchAccountData()) {
            is Result.Success -> call.value.getCorrectCurrency()
            is Result.Failure -> ""
        }
    }

    /**
     * Maps the selected group to its enable flag; there is no else branch, so adding an item type
     * needs a branch here and in OnConfirmClicked.
     */
    private fun getCurrentStateOfConfirmButton() = when (selectedItemType) {
        ClosingAllPositionsItemType.ALL_OPEN_POSITIONS -> isConfirmButtonForOpenActive
        ClosingAllPositionsItemType.ALL_PROFITABLE_POSITIONS -> isConfirmButtonForProfitableActive
        ClosingAllPositionsItemType.ALL_LOSING_POSITIONS -> isConfirmButtonForLosingActive
        ClosingAllPositionsItemType.ALL_BUY_POSITIONS -> isConfirmButtonForBuyActive
        ClosingAllPositionsItemType.ALL_SELL_POSITIONS -> isConfirmButtonForSellActive
    }

    /**
     * Single pass over currentOpenPositionsList that fills all five groups at once, then writes
     * the lists and flags to the fields and builds the UI model; callers hold threadLocker because
     * it changes shared fields.
     */
    private fun getPositionsItemsData(): ClosingAllPositionsUiModel {
        var currentPlOfAllOpenPositions = 0.0
        var numberOfPositions = 0
        val openPositionsListOfTriplesTemp =
            mutableListOf<OpenPositionByCategoryModel>()

        var currentPlOfAllProfitablePositions = 0.0
        var numberOfProfitablePositions = 0
        val profitablePositionsListOfTriplesTemp =
            mutableListOf<OpenPositionByCategoryModel>()

        var currentPlOfAllLosingPositions = 0.0
        var numberOfLosingPositions = 0
        val losingPositionsListOfTriplesTemp =
            mutableListOf<OpenPositionByCategoryModel>()

        var currentPlOfAllBuyPositions = 0.0
        var numberOfBuyPositions = 0
        val buyPositionsListOfTriplesTemp =
            mutableListOf<OpenPositionByCategoryModel>()

        var currentPlOfAllSellPositions = 0.0
        var numberOfSellPositions = 0
        val sellPositionsListOfTriplesTemp =
            mutableListOf<OpenPositionByCategoryModel>()

        currentOpenPositionsList.forEach { position ->
            val currentProfit = position.profit.orZero()
            // A position's P/L here is profit plus swap, with null read as zero: profit 5.0 and
            // swap -7.5 give -2.5, which lands in the losing group.
            val positionProfit = currentProfit + position.swap.orZero()

            // Every position counts toward the all-open group and toward exactly one of
            // profitable/losing and one of buy/sell, so profitable plus losing, and buy plus sell,
            // each equal the all-open count.
            numberOfPositions += 1
            currentPlOfAllOpenPositions += positionProfit
            // Only positions with a positionId get a list entry; the counter and total above still
            // include the others.
            position.positionId?.let {
                openPositionsListOfTriplesTemp.add(
                    OpenPositionByCategoryModel(
                        it,
                        position.symbol.orEmpty(),
                        position.volume.orZero()
                    )
                )
            }

            // Zero counts as profitable: profit 0.0 with swap 0.0, or both null, goes to the
            // profitable group and never to the losing one.
            if (positionProfit >= 0) {
                numberOfProfitablePositions += 1
                currentPlOfAllProfitablePositions += positionProfit
                position.positionId?.let {
                    profitablePositionsListOfTriplesTemp.add(
                        OpenPositionByCategoryModel(
                            it,
                            position.symbol.orEmpty(),
                            position.volume.orZero()
                        )
                    )
                }
            } else {
                numberOfLosingPositions += 1
                currentPlOfAllLosingPositions += positionProfit
                position.positionId?.let {
                    losingPositionsListOfTriplesTemp.add(
                        OpenPositionByCategoryModel(
                            it,
                            position.symbol.orEmpty(),
                            position.volume.orZero()
                        )
                    )
                }
            }

            // Only a type that getOrderTypeByValue maps to BUY goes to the buy group; any other
            // result, whatever it is, falls into the sell group.
            if (instrumentHelper.getOrderTypeByValue(position.type) == AccountOrderType.BUY) {
                numberOfBuyPositions += 1
                currentPlOfAllBuyPositions += positionProfit
                position.positionId?.let {
                    buyPositionsListOfTriplesTemp.add(
                        OpenPositionByCategoryModel(
                            it,
                            position.symbol.orEmpty(),
                            position.volume.orZero()
                        )
                    )
                }
            } else {
                numberOfSellPositions += 1
                currentPlOfAllSellPositions += positionProfit
                position.positionId?.let {
                    sellPositionsListOfTriplesTemp.add(
                        OpenPositionByCategoryModel(
                            it,
                            position.symbol.orEmpty(),
                            position.volume.orZero()
                        )
                    )
                }
            }
        }

        // The lists are stored as read-only copies only after the loop, so the fields move from
        // the previous pass to the new one in one block of assignments.
        this.openPositionsListOfTriples = openPositionsListOfTriplesTemp.toList()
        this.profitablePositionsListOfTriples = profitablePositionsListOfTriplesTemp.toList()
        this.losingPositionsListOfTriples = losingPositionsListOfTriplesTemp.toList()
        this.buyPositionsListOfTriples = buyPositionsListOfTriplesTemp.toList()
        this.sellPositionsListOfTriples = sellPositionsListOfTriplesTemp.toList()

        // The flags follow the counters, not the list sizes.
        isConfirmButtonForOpenActive = (numberOfPositions > 0)
        isConfirmButtonForProfitableActive = (numberOfProfitablePositions > 0)
        isConfirmButtonForLosingActive = (numberOfLosingPositions > 0)
        isConfirmButtonForBuyActive = (numberOfBuyPositions > 0)
        isConfirmButtonForSellActive = (numberOfSellPositions > 0)

        // A group with no positions hides its counter and shows the dash instead of a formatted
        // total, while its colour is still computed from the 0.0 sum. The selected flags mirror
        // selectedItemType, so a selected group stays selected even when it becomes empty and
        // inactive.
        return ClosingAllPositionsUiModel(
            allOpenItemCounterValue = instrumentHelper.formatBadgeCount(numberOfPositions),
            needShowAllOpenItemCounter = (numberOfPositions > 0),
            allOpenItemTotalProfitValue = if (numberOfPositions > 0)
                instrumentHelper
                    .formatSignedAmount(currentPlOfAllOpenPositions, false, currentCurrency)
            else
                "—",
            allOpenItemTotalProfitColorId = instrumentHelper.getProfitColorRes(
                currentPlOfAllOpenPositions
            ),
            isAllOpenItemActive = (numberOfPositions > 0),
            isAllOpenItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_OPEN_POSITIONS),

            allProfitableItemCounterValue = instrumentHelper.formatBadgeCount(numberOfProfitablePositions),
            needShowAllProfitableItemCounter = (numberOfProfitablePositions > 0),
            allProfitableItemTotalProfitValue = if (numberOfProfitablePositions > 0)
                instrumentHelper
                    .formatSignedAmount(currentPlOfAllProfitablePositions, false, currentCurrency)
            else
                "—",
            allProfitableItemTotalProfitColorId = instrumentHelper.getProfitColorRes(
                currentPlOfAllProfitablePositions
            ),
            isAllProfitableItemActive = (numberOfProfitablePositions > 0),
            isAllProfitableItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_PROFITABLE_POSITIONS),

            allLosingItemCounterValue = instrumentHelper.formatBadgeCount(numberOfLosingPositions),
            needShowAllLosingItemCounter = (numberOfLosingPositions > 0),
            allLosingItemTotalProfitValue = if (numberOfLosingPositions > 0)
                instrumentHelper
                    .formatSignedAmount(currentPlOfAllLosingPositions, false, currentCurrency)
            else
                "—",
            allLosingItemTotalProfitColorId = instrumentHelper.getProfitColorRes(
                currentPlOfAllLosingPositions
            ),
            isAllLosingItemActive = (numberOfLosingPositions > 0),
            isAllLosingItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_LOSING_POSITIONS),

            allBuyItemCounterValue = instrumentHelper.formatBadgeCount(numberOfBuyPositions),
            needShowAllBuyItemCounter = (numberOfBuyPositions > 0),
            allBuyItemTotalProfitValue = if (numberOfBuyPositions > 0)
                instrumentHelper
                    .formatSignedAmount(currentPlOfAllBuyPositions, false, currentCurrency)
            else
                "—",
            allBuyItemTotalProfitColorId = instrumentHelper.getProfitColorRes(
                currentPlOfAllBuyPositions
            ),
            isAllBuyItemActive = (numberOfBuyPositions > 0),
            isAllBuyItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_BUY_POSITIONS),

            allSellItemCounterValue = instrumentHelper.formatBadgeCount(numberOfSellPositions),
            needShowAllSellItemCounter = (numberOfSellPositions > 0),
            allSellItemTotalProfitValue = if (numberOfSellPositions > 0)
                instrumentHelper
                    .formatSignedAmount(currentPlOfAllSellPositions, false, currentCurrency)
            else
                "—",
            allSellItemTotalProfitColorId = instrumentHelper.getProfitColorRes(
                currentPlOfAllSellPositions
            ),
            isAllSellItemActive = (numberOfSellPositions > 0),
            isAllSellItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_SELL_POSITIONS)
        )
    }

    /**
     * Handles each dialog action and returns the action to emit next, or null for any action type
     * not listed.
     */
    override suspend fun effect(action: ClosingAllPositionsDialogAction): ClosingAllPositionsDialogAction? =
        when (action) {

            is ClosingAllPositionsDialogAction.OnScreenOpened -> {
                // The list must be stored and the currency fetched before the locked rebuild,
                // because getPositionsItemsData reads both.
                currentOpenPositionsList = action.initialOpenPositionsList

                currentCurrency = getCurrencySymbol()

                // Builds the model and reads the selected flag in one locked step, so the initial
                // button state matches the groups just computed; with the default selection the
                // button is enabled only when at least one position was counted.
                val resultForInit = synchronized(threadLocker) {
                    getPositionsItemsData() to getCurrentStateOfConfirmButton()
                }

                ClosingAllPositionsDialogAction.InitialData(
                    dialogTitleLabel = labelHelper.getLabel("mobile.close_positions.title"),
                    allOpenItemLabel = labelHelper.getLabel("mobile.close_positions.group.all_open"),
                    allProfitableItemLabel = labelHelper.getLabel("mobile.close_positions.group.all_profitable"),
                    allLosingItemLabel = labelHelper.getLabel("mobile.close_positions.group.all_losing"),
                    allBuyItemLabel = labelHelper.getLabel("mobile.close_positions.group.all_buy"),
                    allSellItemLabel = labelHelper.getLabel("mobile.close_positions.group.all_sell"),
                    itemsData = resultForInit.first,
                    confirmButtonLabel = labelHelper.getLabel("mobile.close_positions.buttons.confirm"),
                    isConfirmButtonActive = resultForInit.second,
                    cancelButtonLabel = labelHelper.getLabel("mobile.close_positions.buttons.cancel")
                )
            }

            is ClosingAllPositionsDialogAction.OnItemClicked -> {
                // A click does not rebuild the groups; the button state comes from the flags of
                // the last rebuild, so picking an empty group disables confirm.
                selectedItemType = action.closingItemType
                ClosingAllPositionsDialogAction.UpdatePositionsSelecting(
                    isAllOpenItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_OPEN_POSITIONS),
                    isAllProfitableItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_PROFITABLE_POSITIONS),
                    isAllLosingItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_LOSING_POSITIONS),
                    isAllBuyItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_BUY_POSITIONS),
                    isAllSellItemSelected = (selectedItemType == ClosingAllPositionsItemType.ALL_SELL_POSITIONS),
                    isConfirmButtonActive = getCurrentStateOfConfirmButton()
                )
            }

            is ClosingAllPositionsDialogAction.OnConfirmClicked -> {
                // Takes the selected group's list from the last rebuild; positions that opened or
                // closed after it are not included.
                val correctListOfTriples = when (selectedItemType) {
                    ClosingAllPositionsItemType.ALL_OPEN_POSITIONS -> openPositionsListOfTriples
                    ClosingAllPositionsItemType.ALL_PROFITABLE_POSITIONS -> profitablePositionsListOfTriples
                    ClosingAllPositionsItemType.ALL_LOSING_POSITIONS -> losingPositionsListOfTriples
                    ClosingAllPositionsItemType.ALL_BUY_POSITIONS -> buyPositionsListOfTriples
                    ClosingAllPositionsItemType.ALL_SELL_POSITIONS -> sellPositionsListOfTriples
                }

                // One id shared by every transaction closed in this batch
                val multipleId = abs(UUID.randomUUID().mostSignificantBits)

                val listOfTransactions: MutableList<TransactionDataModel> = mutableListOf()

                // One close request per cached entry, for that entry's full volume, each stamped
                // with the same batch id and starting in IdleState; an empty group gives an empty
                // list.
                correctListOfTriples.forEach {
                    listOfTransactions.add(
                        TransactionDataModel(
                            id = it.positionId,
                            symbol = it.positionSymbol,
                            transactionRequestData = TransactionRequest.ClosePositionRequest(it.positionVolume),
                            toastDisplayingType = ToastDisplayingType.SHOW,
                            positionType = PositionsType.OPEN_POSITIONS,
                            transactionStateType = TransactionState.IdleState,
                            transactionType = PositionClosingState.ClosingMultipleState(multipleId),
                            transactionCreateTime = System.currentTimeMillis()
                        )
                    )
                }

                // All requests go out in a single call, and the close action below is returned
                // right after it, with no check of the outcome.
                openTransactionsUseCase.execute(listOfTransactions)

                ClosingAllPositionsDialogAction.CloseDialog
            }

            is ClosingAllPositionsDialogAction.OnCancelClicked -> {
                // Cancel only closes the dialog; the selection and cached groups stay as they are.
                ClosingAllPositionsDialogAction.CloseDialog
            }

            is ClosingAllPositionsDialogAction.UpdateOrdersFromSocketObserver -> {
                // A null orders list is read as empty, which zeroes every group, turns off every
                // confirm flag and shows the dash for each total.
                currentOpenPositionsList = action.socketOrderModel.orders.orEmpty()

                // The same locked rebuild as on open; the selection is kept, so the confirm button
                // turns off if the selected group has become empty.
                synchronized(threadLocker) {
                    ClosingAllPositionsDialogAction.UpdatePositionsData(
                        itemsData = getPositionsItemsData(),
                        isConfirmButtonActive = getCurrentStateOfConfirmButton()
                    )
                }
            }

            else -> null
        }
}
