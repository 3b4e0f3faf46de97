/*
 * Holds the positions state of the account screen and turns it into UI models for three tabs: open
 * positions, pending orders and closed positions. Callers push data in through setters (account,
 * instruments, open and pending socket lists, balance, screen source). They fill the closed list
 * and the per-day totals through live collections handed out here. They then ask
 * getDisplayablePositions, getPositionsTabParams, getPositionsStub and the dialog getters what to
 * draw, and selectedTab decides which tab's data each of those reads. Open and pending rows are
 * built in pages of at most 50 and kept across calls, while closed rows and date headers are
 * rebuilt whole on every call. Several boolean flags are set by one method, read back by another,
 * and cleared by the reset methods or after a tab is built.
 */
package positions

import dateformat.DateFormats
import extensions.formatDecimal
import extensions.orZero as orZeroDouble
import extensions.orZero as orZeroLong
import android.content.Context
import android.text.format.DateUtils
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.stopwatch.ex.rev.R
import app.instrument.InstrumentHelper
import common.parseDate
import labels.LabelHelper
import remoteconfig.RemoteConfig
import re.ScreenSource
import transactions.TransactionDataModel
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Except for closedPositions, state lives in plain fields and ArrayLists with no locking. Each
 * getter therefore sees whatever the last setter or builder call stored.
 */
class PositionsFlowService(
    context: Context,
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper
) : PositionsView {
    /**
     * Reports the flag stored by setShowClosedPositions. reloadPositions resets it to false.
     */
    override fun isLoading(): Boolean = isDealsLoading

    /**
     * Sets the flag returned by isTradingAllowed. It drops back to false after the open tab is
     * built in getDisplayablePositions, or when setPositionsVisible runs.
     */
    override fun refreshPositions() {
        isOpenChanged = true
    }

    /**
     * Sets the flag returned by hasPendingOrders. Building the pending tab or calling
     * setClosedPositionsVisible clears it.
     */
    override fun showEmptyState() {
        isPendingChanged = true
    }

    /**
     * Resets open-tab paging so the next getDisplayablePositions call starts again from index 0.
     * Whatever the argument, the cached rows are dropped and isOpenChanged and isOpenLast are
     * cleared. Passing true also forgets the open list and resets the value getTotalProfit returns
     * to 0.0.
     */
    override fun setPositionsVisible(isVisible: Boolean) {
        if (isVisible) {
            openPositions = null
            profitOrCreditValue = 0.0
        }
        openPositionsItemUiModels.clear()
        isOpenChanged = false
        isOpenLast = false

    }

    /**
     * Read by every currency lookup through getCorrectCurrency, which is called on this nullable
     * value as it stands. The platform checks in getPositionsStub and isSocketConnected also read
     * it.
     */
    private var account: Account? = null
    /**
     * Looks up the closed position by dealId in closedPositions; no match gives null. A null
     * dealId matches the first entry whose dealId is also null. The row model is the same one the
     * closed list shows. The open and close times come from the paired open deal and from the
     * closing deal, and each is left empty when it does not parse.
     */
    override suspend fun getClosedPositionDialogData(
        dealId: Int?,
        historyPriceSymbol: String
    ): ClosedPositionDialogDataModel? {
        val closedPosition = closedPositions.find{it.dealId == dealId}?:return null
        val instrumentDigits = instrumentHelper.getInstrumentDigits(closedPosition.symbol, instruments)
        val instrumentVolumeDigits = instrumentHelper.getInstrumentVolumeDigits(closedPosition.symbol, instruments)
        val dealItemUiModel =
            getAccountDealItemUiModelFromClosedPosition(
                closedPosition,
                instrumentDigits,
                instrumentVolumeDigits,
                historyPriceSymbol
            )
        // Commission combines the commissions and volumes of the opening and closing deals in
        // calculateCommission, then is formatted in the account currency. The closing reason is
        // read from the closing deal's comment.
        val positionsClosedDialogViewDataModel = ClosedPositionDialogDataModel(
            dealItemUiModel,
            closedPosition.symbol.orEmpty(),

            closedPosition.correspondingOpenDealModel?.time.parseDate()
                ?.let { DateFormats.DATE_FORMAT_DATE_TIME.format(it) }.orEmpty(),
            closedPosition.time.parseDate()?.let { DateFormats.DATE_FORMAT_DATE_TIME.format(it) }.orEmpty(),
            instrumentHelper.calculateCommission(
                closedPosition.correspondingOpenDealModel?.commission,
                closedPosition.correspondingOpenDealModel?.volume, closedPosition.commission,
                closedPosition.volume
            )
                .let {
                    instrumentHelper.formatCommission(
                        it,
                        account.getCorrectCurrency()
                    )
                },
            instrumentHelper.formatSwap(
                closedPosition.swap, account.getCorrectCurrency()
            ),
            closedByFromComment(
                closedPosition.comment
            ),

            closedPosition.priceTP,
            closedPosition.priceSL
        )
        return positionsClosedDialogViewDataModel
    }

    /**
     * Builds one tab header. The closed tab's count is fixed at 0 and hasPositions is false for
     * it, so its counter is never visible. Open and pending counters show only while their list is
     * non-empty. A null list size is passed on unchanged to getPositionsCounterText.
     */
    override suspend fun getPositionsTabParams(positionsTabType: PositionsType): PositionsTabParams {
        val (tabLabel, positionsNumber, tabType) = when (positionsTabType) {
            PositionsType.OPEN_POSITIONS -> {
                Triple(
                    labelHelper.getLabel("mobile.account.open_tab_label"),
                    openPositions?.size,
                    PositionsType.OPEN_POSITIONS
                )
            }
            PositionsType.PENDING_ORDERS -> {
                Triple(
                    labelHelper.getLabel("mobile.account.pending_tab_label"),
                    pendingOrders?.size,
                    PositionsType.PENDING_ORDERS
                )
            }
            PositionsType.CLOSED_POSITIONS -> {
                Triple(
                    labelHelper.getLabel("mobile.account.closed_tab_label"),
                    0,
                    PositionsType.CLOSED_POSITIONS
                )
            }
        }

        // Each colour pair is picked by whether this tab is selectedTab. As the constructor call
        // below maps them, the blue_400/grey_900 pair goes to tabLabelColorId and the
        // blue_200/grey_200 pair to tabBackgroundColorId.
        val tabBackground =
            if (selectedTab == tabType) R.color.blue_400 else R.color.grey_900
        val tabBorder =
            if (selectedTab == tabType) R.color.blue_200 else R.color.grey_200
        val isVisibleValue = hasPositions(tabType)
        val positionsNumberString = instrumentHelper.getPositionsCounterText(positionsNumber)
        val textColor =
            if (selectedTab == tabType) R.color.grey_100 else R.color.grey_900
        val separatorColor =
            if (selectedTab == tabType) R.color.blue_400 else R.color.grey_400

        return PositionsTabParams(
            tabLabel = tabLabel,
            tabLabelColorId = tabBackground,
            tabBackgroundColorId = tabBorder,
            isTabCounterVisible = isVisibleValue,
            tabCounterValue = positionsNumberString,
            tabCounterValueColorId = textColor,
            tabCounterColorId = separatorColor
        )
    }

    /**
     * Resets pending-tab paging the way setPositionsVisible does for open positions. Cached
     * pending rows and both pending flags are cleared on every call, and true also drops the
     * pending list.
     */
    override fun setClosedPositionsVisible(isVisible: Boolean) {
        if (isVisible) {
            pendingOrders = null
        }
        pendingItems.clear()
        isPendingChanged = false
        isPendingLast = false

    }

    /**
     * Only the open tab reports this value, through getTotalProfit.
     */
    override fun setBalance(balance: Double) {
        profitOrCreditValue = balance
    }

    /**
     * Returns isOpenLast, the open-tab paging flag. getOpenOrPendingCurrentPositionModel sets it
     * true once the last open position has been built.
     */
    override fun isDemoAccount(): Boolean = isOpenLast

    /**
     * Sets the flag read by hasOpenPositions. It is cleared after the closed tab is built and by
     * reloadPositions.
     */
    override fun clearPositions() {
        isClosedChanged = true
    }

    override fun setPendingOrders(pendingOrders: List<SocketOrderPosition>?) {
        this.pendingOrders = pendingOrders
    }

    /**
     * Returns the total-profit label for the open and closed tabs and an empty string for pending
     * orders. No currency is looked up here.
     */
    override suspend fun getSelectedAccountCurrency(): String {
        return when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> {
                labelHelper.getLabel("mobile.account.open_total_profit_label")
            }
            PositionsType.PENDING_ORDERS -> ""
            PositionsType.CLOSED_POSITIONS -> {
                labelHelper.getLabel("mobile.account.closed_total_profit_label")
            }

        }
    }

    override fun getAccount(): Account? {
        return account
    }

    override fun setAccount(account: Account?) {
        this.account = account
    }


    /**
     * Latest socket lists for each tab. Null and empty both mean no rows, and the stub, the
     * counters and the paging all read these fields directly.
     */
    private var pendingOrders: List<SocketOrderPosition>? = null
    private var openPositions: List<SocketOrderPosition>? = null

    /**
     * isOpenChanged and isPendingChanged are set by refreshPositions and showEmptyState, and
     * cleared once the matching tab is built. isOpenLast and isPendingLast turn true once the last
     * row of their list has been built, which stops further pages.
     */
    private var isOpenChanged = false
    private var isOpenLast = false
    private var profitOrCreditValue = 0.0
    private var isPendingChanged = false
    private var isPendingLast = false

    /**
     * isClosedChanged is set by clearPositions, isClosedFlag by setRefreshing and isDealsLoading
     * by setShowClosedPositions. reloadPositions clears all three.
     */
    private var isClosedChanged = false
    private var isClosedFlag = false
    private var isDealsLoading = false
    /**
     * Drives most branches below: which list is built, which price and id field a row uses, and
     * which label or total is returned.
     */
    private var selectedTab: PositionsType = PositionsType.OPEN_POSITIONS

    /**
     * Only getPositionsStub reads it. Every value except ONE_SYMBOL_SCREEN makes the stub full
     * height.
     */
    private var screenType: ScreenSource = ScreenSource.ACCOUNT_SCREEN
    /**
     * Instrument list used for every digits lookup. Until setInstruments runs, those lookups
     * receive an empty list.
     */
    private var instruments: List<AccountInstrumentModel> = emptyList()

    /**
     * Accumulated pages of built rows. getDisplayablePositions returns these lists themselves, so
     * the caller holds a reference that later calls append to or clear.
     */
    private val openPositionsItemUiModels = ArrayList<DisplayablePositions>()
    private val pendingItems = ArrayList<DisplayablePositions>()

    /**
     * Filled from outside through getClosedPositions. Because the list is copy-on-write, the
     * forEach in getDisplayablePositions walks a snapshot. Entries added meanwhile do not raise
     * ConcurrentModificationException and show up on the next call.
     */
    private val closedPositions = CopyOnWriteArrayList<OrderClosedPositionModel>()
    /**
     * Per-day closed profit totals, filled from outside through getPositionsByInstrument and
     * emptied by reloadPositions. Being a LinkedHashMap, it keeps insertion order.
     */
    private val rateByDate: LinkedHashMap<String, Double> = LinkedHashMap()


    /**
     * Maps a deal comment to a closing reason. A null or blank comment gives OTHER at once.
     * Otherwise the two-character code is compared with each enum constant's type, the first equal
     * one wins, and OTHER is used when none match.
     */
    fun closedByFromComment(comment: String?): PositionsTypeOfClosedBy {
        if (comment.isNullOrBlank()) {
            return PositionsTypeOfClosedBy.OTHER
        }
        // the closing reason code sits at positions 1..2 of the comment
        val closedByType = try {
            // A comment shorter than three characters makes substring throw. The catch turns that
            // into an empty code, which goes through the same lookup instead of failing the whole
            // row.
            comment.substring(1, 3)
        } catch (e: Exception) {
            ""
        }
        return PositionsTypeOfClosedBy.values().firstOrNull { it.type == closedByType }
            ?: PositionsTypeOfClosedBy.OTHER
    }

    /**
     * True only for the open or pending tab while its list has at least one entry. Null lists
     * count as empty, and the closed tab always gives false whatever closedPositions holds.
     */
    fun hasPositions(positionsTabType: PositionsType): Boolean {
        when (positionsTabType) {
            PositionsType.OPEN_POSITIONS -> {
                if ((openPositions?.size ?: 0) > 0) {
                    return true
                }
            }
            PositionsType.PENDING_ORDERS -> {
                if ((pendingOrders?.size ?: 0) > 0) {
                    return true
                }
            }
            PositionsType.CLOSED_POSITIONS -> {
                return false
            }
        }
        return false
    }

    /**
     * Returns the live per-day total map. Entries written through it are the totals shown in
     * closed tab date headers, keyed by dd.MM.yyyy dates.
     */
    override fun getPositionsByInstrument(): LinkedHashMap<String, Double> {
        return rateByDate
    }

    /**
     * Finds the open position by positionId and returns null when it is absent. Take-profit and
     * stop-loss are passed only when above zero, so 0.0 and null both reach the dialog as null.
     * The row model picks its price and id by selectedTab, so they follow the current tab.
     */
    override suspend fun getOpenPositionDialogData(
        authorizedClientPositionId: Long, historyPriceSymbol: String
    ): OpenPositionDialogDataModel? {
        val openPosition = openPositions?.find { it.positionId == authorizedClientPositionId }
            ?: return null
        // A null symbol is looked up as an empty string rather than skipping the digits lookup.
        val instrumentDigits = instrumentHelper.getInstrumentDigits(openPosition.symbol ?: "", instruments)
        val instrumentVolumeDigits =
            instrumentHelper.getInstrumentVolumeDigits(openPosition.symbol ?: "", instruments)
        val dealItemUiModel =
            getAccountDealItemUiModelFromOpenOrPendingPosition(
                openPosition,
                instrumentDigits,
                instrumentVolumeDigits,
                historyPriceSymbol
            )
        return OpenPositionDialogDataModel(
            dealItemUiModel,
            openPosition.ticket,
            openPosition.symbol,
            openPosition.currentPriceOfOpenPositions,
            openPosition.type,
            instrumentHelper.formatDateTime(
                openPosition.timeCreated
            ),
            instrumentHelper.formatSwap(
                openPosition.swap, account.getCorrectCurrency()
            ),
            openPosition.tp?.takeIf { it > 0 },
            openPosition.sl?.takeIf { it > 0 }
        )
    }

    /**
     * Empty for the pending tab. Otherwise a value above zero gets a leading plus and zero or
     * below gets none, each followed by a space and the account currency. For example, 12.5 gives
     * a plus, formatDecimal's text for 12.5, a space and the currency.
     */
    override fun formatBalance(tradingAccountProfit: Double): String {
        return if (selectedTab == PositionsType.PENDING_ORDERS) ""
        else if (tradingAccountProfit > 0) "+${
            tradingAccountProfit.formatDecimal()
        } ${account.getCorrectCurrency()}"
        else "${
            tradingAccountProfit.formatDecimal()
        } ${account.getCorrectCurrency()}"
    }

    /**
     * Returns the flag set by refreshPositions.
     */
    override fun isTradingAllowed(): Boolean {
        return isOpenChanged
    }

    override fun hasOpenPositions(): Boolean {
        return isClosedChanged

    }

    /**
     * Returns the flag set by showEmptyState.
     */
    override fun hasPendingOrders(): Boolean {
        return isPendingChanged
    }

    /**
     * Returns isPendingLast, the pending-tab counterpart of isOpenLast.
     */
    override fun isClosedTabSelected(): Boolean {
        return isPendingLast
    }

    override fun selectPositionsTab(position: PositionsType) {
        selectedTab = position

    }

    /**
     * Checks run in order. No account, a wallet account, or trading switched off in RemoteConfig
     * gives the default model. An mt4 account always gets the new-real-account stub. An mt5
     * account gets the reload stub while transaction data loads, and otherwise an empty-tab stub
     * when the selected tab's list is null or empty. Any other platform, or an mt5 tab with data,
     * falls through to the default model.
     */
    override suspend fun getPositionsStub(
        transactionDataIsNotLoading: Boolean,
        showDialog: Boolean
    ): PositionsStubUiModel {
        val defaultPositionsStubUiModel = PositionsStubUiModel()
        // Copies the property into a local so the null check below can smart-cast it; a var
        // property cannot be smart-cast.
        val account = account
        if (
            account == null ||
            account.isWallet ||
            !RemoteConfig.isTradingEnabled()
        ) {
            return defaultPositionsStubUiModel
        }
        // The platform is compared with exact lowercase strings, so any other spelling skips both
        // stub branches.
        val isMt4Account = account.platform == "mt4"
        val isMt5Account = account.platform == "mt5"
        // Only the one-symbol screen gets a shorter stub; every other screen source counts as full
        // height.
        val isDeviceWithFullHeight = screenType != ScreenSource.ONE_SYMBOL_SCREEN
        if (isMt4Account) {
            val title = labelHelper.getLabel("mobile.account.deals_stub.mt4.title")
            val description =
                labelHelper.getLabel("mobile.account.deals_stub.mt4.description")
            val ctaButtonText =
                labelHelper.getLabel("mobile.account.deals_stub.mt4.button")
            val clickAction = AccountDealsStubButtonType.OPEN_NEW_REAL_ACCOUNT
            val isStubFullHeight = isDeviceWithFullHeight
            return stubUiModel(
                title = title,
                description = description,
                ctaButtonText = ctaButtonText,
                clickAction = clickAction,
                isStubFullHeight = isStubFullHeight,
                isVisible = true
            )
        }
        if (isMt5Account) {
            // transactionDataIsNotLoading being false means data is still loading. The reload stub
            // is then always full height and is hidden while showDialog is true.
            if (!transactionDataIsNotLoading) {
                val title =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_title")
                val description =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_description")
                val ctaButtonText =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_button")
                val clickAction = AccountDealsStubButtonType.RELOAD
                val isStubFullHeight = true
                // showDialog being true hides the stub, because this value is passed as isVisible.
                val showProgressBar = !showDialog
                return stubUiModel(
                    title = title,
                    description = description,
                    ctaButtonText = ctaButtonText,
                    clickAction = clickAction,
                    isStubFullHeight = isStubFullHeight,
                    isVisible = showProgressBar
                )
            }
            if (selectedTab == PositionsType.OPEN_POSITIONS &&
                (openPositions == null || openPositions?.isEmpty() == true)
            ) {
                val title =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.open_title")
                val description =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.description")
                val ctaButtonText =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.open_button")
                val clickAction = AccountDealsStubButtonType.OPEN_MT5_TERMINAL
                val isStubFullHeight = isDeviceWithFullHeight
                val showProgressBar = !showDialog
                return stubUiModel(
                    title = title,
                    description = description,
                    ctaButtonText = ctaButtonText,
                    clickAction = clickAction,
                    isStubFullHeight = isStubFullHeight,
                    isVisible = showProgressBar
                )
            }
            if (selectedTab == PositionsType.PENDING_ORDERS &&
                (pendingOrders == null || pendingOrders?.isEmpty() == true)
            ) {
                val title =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.pending_title")
                val description =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.description")
                val ctaButtonText =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.place_button")
                val clickAction = AccountDealsStubButtonType.OPEN_MT5_TERMINAL
                val isStubFullHeight = isDeviceWithFullHeight
                val showProgressBar = !showDialog
                return stubUiModel(
                    title = title,
                    description = description,
                    ctaButtonText = ctaButtonText,
                    clickAction = clickAction,
                    isStubFullHeight = isStubFullHeight,
                    isVisible = showProgressBar
                )
            }
            // The closed tab checks the closedPositions list itself, unlike the tab counter, which
            // always reports 0 for closed positions.
            if (selectedTab == PositionsType.CLOSED_POSITIONS &&
                closedPositions.size == 0
            ) {
                val title =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.closed_title")
                val description =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.description")
                val ctaButtonText =
                    labelHelper.getLabel("mobile.account.deals_stub.mt5.open_button")
                val clickAction =
                    AccountDealsStubButtonType.OPEN_MT5_TERMINAL
                val isStubFullHeight = isDeviceWithFullHeight
                val showProgressBar = !showDialog
                return stubUiModel(
                    title = title,
                    description = description,
                    ctaButtonText = ctaButtonText,
                    clickAction = clickAction,
                    isStubFullHeight = isStubFullHeight,
                    isVisible = showProgressBar
                )
            }
        }
        return defaultPositionsStubUiModel

    }

    /** The stub model, argument for argument, under the names getPositionsStub gives its parts. */
    private fun stubUiModel(
        title: String,
        description: String,
        ctaButtonText: String,
        clickAction: AccountDealsStubButtonType,
        isStubFullHeight: Boolean,
        isVisible: Boolean
    ) = PositionsStubUiModel(title, description, ctaButtonText, clickAction, isStubFullHeight, isVisible)

    override fun getSelectedTab(): PositionsType {
        return selectedTab
    }

    /**
     * Empties the closed list and the per-day totals in place, so references obtained through
     * getClosedPositions and getPositionsByInstrument see them empty. It also clears the three
     * closed-side flags. Open and pending state is left alone.
     */
    override fun reloadPositions() {
        closedPositions.clear()
        rateByDate.clear()
        isClosedChanged = false
        isDealsLoading = false
        isClosedFlag = false
    }


    override fun hasClosedPositions(): Boolean {
        return isClosedFlag
    }

    /**
     * True only on the open tab of a non-wallet, non-mt4 account with trading enabled and at least
     * one open position; every other tab returns false. A null account passes the first check, so
     * only the list size decides then.
     */
    override fun isSocketConnected(): Boolean {
        return when {
            account?.isWallet == true || !RemoteConfig.isTradingEnabled() || account?.platform == "mt4" -> false
            selectedTab == PositionsType.PENDING_ORDERS -> false
            selectedTab == PositionsType.OPEN_POSITIONS -> {
                // Read as (size ?: 0) > 0, because the elvis operator binds tighter than the
                // comparison.
                openPositions?.size ?: 0 > 0
            }
            selectedTab == PositionsType.CLOSED_POSITIONS -> false
            else -> false
        }
    }


    /**
     * Builds rows for selectedTab only. Open and pending rows go through
     * getOpenOrPendingCurrentPositionModel, which returns null for indices outside the current
     * page, so each call adds at most one page to the cached list. Closed rows are rebuilt from
     * scratch, with a date header before each new day. The open and pending cases return the
     * cached field itself; the closed case returns the fresh local list.
     */
    override suspend fun getDisplayablePositions(
        transactionDataIsNotLoading: Boolean,
        historyPriceSymbol: String,
        transactions: List<TransactionDataModel>
    ): List<DisplayablePositions> {
        val positionsList: MutableList<DisplayablePositions> = mutableListOf()
        when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> {
                positionsList.clear()
                // An empty or missing list resets the last-page flag, so paging starts over when
                // positions come back.
                if (openPositions.isNullOrEmpty()) {
                    isOpenLast = false
                }
                openPositions?.forEachIndexed { i, openPosition ->
                    val listItemUiModelForOpenPosition =
                        getOpenOrPendingCurrentPositionModel(
                            openPosition,
                            i,
                            instruments,
                            transactions,
                            transactionDataIsNotLoading,
                            historyPriceSymbol
                        )
                    listItemUiModelForOpenPosition?.let { positionsList.add(it) }
                }

                // When transaction data has arrived and rows were already cached, the loop above
                // rebuilt the visible rows, so they replace the cache instead of being appended.
                // Example: with 50 cached and 120 positions, indices 0..49 are rebuilt, 50..119
                // are skipped, and the cache becomes those 50 rows. With 30 cached and 40
                // positions, all 40 are rebuilt.
                if (transactionDataIsNotLoading && openPositionsItemUiModels.isNotEmpty()) {
                    openPositionsItemUiModels.clear()
                }
                // In the paging case, with transactionDataIsNotLoading false, the new page is
                // appended. For 120 positions, the first call from an empty cache builds 0..49,
                // the next 50..99 and the third 100..119. After that isOpenLast is true and
                // further calls add nothing.
                openPositionsItemUiModels.addAll(positionsList)
                // Clears the flag set by refreshPositions once the open tab has been built.
                isOpenChanged = false

            }
            PositionsType.PENDING_ORDERS -> {
                positionsList.clear()
                if (pendingOrders.isNullOrEmpty()) {
                    isPendingLast = false
                }
                pendingOrders?.forEachIndexed { i, pendingOrder ->
                    val listItemUiModelForPendingOrder = getOpenOrPendingCurrentPositionModel(
                        pendingOrder, i, instruments, transactions,
                        transactionDataIsNotLoading, historyPriceSymbol
                    )
                    listItemUiModelForPendingOrder?.let { positionsList.add(it) }
                }
                // Applies the same replace-or-append rule as the open tab above.
                if (transactionDataIsNotLoading && pendingItems.isNotEmpty()) {
                    pendingItems.clear()
                }
                pendingItems.addAll(positionsList)
                isPendingChanged = false
            }
            PositionsType.CLOSED_POSITIONS -> {
                positionsList.clear()
                var lastDate = ""
                closedPositions.forEach { closedPosition ->
                    val instrumentDigits =
                        instrumentHelper.getInstrumentDigits(closedPosition.symbol, instruments)
                    val instrumentVolumeDigits =
                        instrumentHelper.getInstrumentVolumeDigits(closedPosition.symbol, instruments)

                    // a date header starts every new day of closed positions that have both deal times
                    if (!closedPosition.time.isNullOrEmpty() &&
                        !closedPosition.correspondingOpenDealModel?.time.isNullOrEmpty()
                    ) {
                        val closedPositionDate = closedPosition.time.parseDate()
                        val closedPositionStringDate =
                            closedPositionDate?.let { DateFormats.DATE_FORMAT_DAY_KEY.format(it) }
                        // A header is added whenever the day key differs from that of the previous
                        // dated position. Positions therefore need to arrive grouped by day: a day
                        // that reappears after another day gets a second header.
                        if (lastDate != closedPositionStringDate && closedPositionStringDate != null) {
                            lastDate = closedPositionStringDate
                            // The day total comes from rateByDate under the day's dd.MM.yyyy date, as the
                            // closed-orders repository keys it. A day with no entry shows 0.
                            val totalProfit: Double = rateByDate[DateFormats.dateFormat.format(closedPositionDate)].orZeroDouble()
                            val date = if (closedPositionDate == null) {
                                ""
                            } else {
                                // Relative labels rely on DateUtils.isToday in the device time
                                // zone. Adding one day's milliseconds tests for yesterday: a deal
                                // closed yesterday at 10:00, plus 24 h, lands today at 10:00.
                                // Older days use the long date format.
                                val isToday =
                                    DateUtils.isToday(closedPositionDate.time)
                                val isYesterday = DateUtils.isToday(
                                    closedPositionDate.time + DateUtils.DAY_IN_MILLIS
                                )
                                when {
                                    isToday -> labelHelper.getLabel("mobile.account.today_label")
                                    isYesterday -> labelHelper.getLabel("mobile.account.yesterday_label")
                                    else -> DateFormats.DATE_FORMAT_DD_MMMM_YYYY.format(closedPositionDate)
                                }
                            }
                            // The header shows the day total through formatBalance, so it carries
                            // the same plus sign and currency as the balance, and getProfitColor
                            // picks its colour.
                            val dateItemUiModel = PositionsDateItemUiModel(
                                date,
                                formatBalance(totalProfit),
                                instrumentHelper.getProfitColor(totalProfit)
                            )
                            positionsList.add(dateItemUiModel)
                        }
                    }
                    // Every closed position gets a row, dated or not. A position lacking either
                    // deal time sits under the most recent header above it.
                    val dealItemUiModel =
                        getAccountDealItemUiModelFromClosedPosition(
                            closedPosition,
                            instrumentDigits,
                            instrumentVolumeDigits,
                            historyPriceSymbol
                        )
                    positionsList.add(dealItemUiModel)
                }
                isClosedChanged = false
            }

        }

        return when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> openPositionsItemUiModels
            PositionsType.PENDING_ORDERS -> pendingItems
            PositionsType.CLOSED_POSITIONS -> positionsList
        }
    }

    /**
     * Builds a closed row. A TP or SL badge shows when that price is above zero, and is
     * highlighted only when closedByFromComment names it as the closing reason. The data cell uses
     * the opening deal's price, while positionPriceValue shows the closing price. Swipe, the close
     * button and the in-progress text are switched off.
     */
    suspend fun getAccountDealItemUiModelFromClosedPosition(
        closedPosition: OrderClosedPositionModel,
        instrumentDigits: Int?,
        instrumentVolumeDigits: Int?,
        historyPriceSymbol: String
    ): PositionsItemUiModel {
        val closedBy = closedByFromComment(
            closedPosition.comment
        )
        // A null positionId goes through the orZero fallback, like the other optional numbers
        // here.
        return PositionsItemUiModel(
            positionId = closedPosition.positionId?.toLong().orZeroLong(),
            dealId = closedPosition.dealId,
            positionIconUrl = instrumentHelper.getSymbolIconUrl(
                closedPosition.symbol, "/uploads/root/symbol-icon/", historyPriceSymbol
            ),
            positionIconDefaultUrl = instrumentHelper.getSymbolIconPlaceholder(historyPriceSymbol),
            positionName = instrumentHelper.getSymbolName(
                closedPosition.symbol
            ),
            isTakeProfitVisible = (closedPosition.priceTP ?: 0.0) > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitBackgroundColorId = instrumentHelper.getTakeProfitBackgroundColor(
                closedBy == PositionsTypeOfClosedBy.TAKE_PROFIT
            ),
            takeProfitLabelColorId = instrumentHelper.getTakeProfitTextColor(
                closedBy == PositionsTypeOfClosedBy.TAKE_PROFIT
            ),
            isStopLossVisible = (closedPosition.priceSL ?: 0.0) > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossBackgroundColorId = instrumentHelper.getStopLossBackgroundColor(
                closedBy == PositionsTypeOfClosedBy.STOP_LOSS
            ),
            stopLossLabelColorId = instrumentHelper.getStopLossTextColor(
                closedBy == PositionsTypeOfClosedBy.STOP_LOSS
            ),
            positionVectorOfPositionLabel = instrumentHelper.getDataCellText(
                instrumentVolumeDigits,
                instrumentDigits,
                closedPosition.type,
                closedPosition.volume,
                closedPosition.correspondingOpenDealModel?.price
            ),
            positionProfitValue = instrumentHelper.getProfitValueText(
                closedPosition.profit.orZeroDouble(),
                selectedTab == PositionsType.PENDING_ORDERS,
                account.getCorrectCurrency()
            ),
            positionProfitColorId = instrumentHelper.getProfitColor(
                closedPosition.profit.orZeroDouble()
            ),
            positionPriceValue = closedPosition.price?.formatDecimal(
                instrumentDigits, instrumentDigits
            ) ?: "",
            positionHasTransactionNowLabel = "",
            isPositionHasTransactionNow = false,
            positionCloseButtonLabel = "",
            isSwipeToActionEnabled = false
        )
    }

    suspend fun getAccountDealItemUiModelFromOpenOrPendingPosition(
        openOrPendingPosition: SocketOrderPosition,
        instrumentDigits: Int?,
        instrumentVolumeDigits: Int?,
        historyPriceSymbol: String
    ): PositionsItemUiModel {
        // Price, id and in-progress text are chosen by selectedTab, not by the position. With the
        // closed tab selected, the id goes through the orZero fallback and the price text is
        // empty.
        val currentPrice = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> openOrPendingPosition.currentPriceOfOpenPositions
            PositionsType.PENDING_ORDERS -> openOrPendingPosition.currentPriceOfPendingPositions
            PositionsType.CLOSED_POSITIONS -> null
        }
        val dealId = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> openOrPendingPosition.positionId
            PositionsType.PENDING_ORDERS -> openOrPendingPosition.ticket
            PositionsType.CLOSED_POSITIONS -> null
        }
        val processingStateText = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> labelHelper.getLabel("mobile.account.closing_in_progress_label")
            PositionsType.PENDING_ORDERS -> labelHelper.getLabel("mobile.account.deleting_in_progress_label")
            PositionsType.CLOSED_POSITIONS -> ""
        }
        // Unlike the list builder, this dialog version never marks a running transaction, never
        // enables swipe and never sets a button label.
        return PositionsItemUiModel(
            positionId = dealId.orZeroLong(),
            positionIconUrl = instrumentHelper.getSymbolIconUrl(
                openOrPendingPosition.symbol, "/uploads/root/symbol-icon/", historyPriceSymbol
            ),
            positionIconDefaultUrl = instrumentHelper.getSymbolIconPlaceholder(historyPriceSymbol),
            positionName = instrumentHelper.getSymbolName(
                openOrPendingPosition.symbol
            ),
            positionOpenTime = openOrPendingPosition.timeCreated.orZeroLong(),
            isTakeProfitVisible = (openOrPendingPosition.tp ?: 0.0) > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitBackgroundColorId = instrumentHelper.getTakeProfitBackgroundColor(
                false
            ),
            takeProfitLabelColorId = instrumentHelper.getTakeProfitTextColor(
                false
            ),
            isStopLossVisible = (openOrPendingPosition.sl ?: 0.0) > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossBackgroundColorId = instrumentHelper.getStopLossBackgroundColor(
                false
            ),
            stopLossLabelColorId = instrumentHelper.getStopLossTextColor(
                false
            ),
            positionVectorOfPositionLabel = instrumentHelper.getDataCellText(
                instrumentVolumeDigits,
                instrumentDigits,
                openOrPendingPosition.type,
                openOrPendingPosition.volume,
                openOrPendingPosition.price
            ),
            positionProfitValue = instrumentHelper.getProfitValueText(
                openOrPendingPosition.profit.orZeroDouble(),
                selectedTab == PositionsType.PENDING_ORDERS,
                account.getCorrectCurrency()
            ),
            positionProfitColorId = instrumentHelper.getProfitColor(
                openOrPendingPosition.profit.orZeroDouble()
            ),
            positionPriceValue = currentPrice?.formatDecimal(
                instrumentDigits, instrumentDigits
            ) ?: "",
            positionHasTransactionNowLabel = processingStateText,
            isPositionHasTransactionNow = false,
            positionCloseButtonLabel = "",
            isSwipeToActionEnabled = false
        )
    }


    /**
     * Returns one list row, or null when positionIndex lies outside the page being built. The
     * cache and last-page flag it consults, and the price, id and labels it uses, all depend on
     * selectedTab; with the closed tab selected the cache is empty and the end counts as reached.
     * While building a new page it also updates isOpenLast or isPendingLast.
     */
    suspend fun getOpenOrPendingCurrentPositionModel(
        position: SocketOrderPosition, positionIndex: Int,
        instruments: List<AccountInstrumentModel>,
        transactions: List<TransactionDataModel>,
        transactionDataIsNotLoading: Boolean,
        historyPriceSymbol: String
    ): PositionsItemUiModel? {
        val (previousListData, reachedEnd) = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> Pair(
                openPositionsItemUiModels,
                isOpenLast
            )
            PositionsType.PENDING_ORDERS -> Pair(
                pendingItems,
                isPendingLast
            )
            else -> Pair(
                emptyList<DisplayablePositions>(),
                true
            )
        }
        // items are built page by page, at most 50 positions past the already shown ones
        if (transactionDataIsNotLoading && previousListData.isNotEmpty()) {
            // Refresh case. A cache of fewer than 50 rows lets every index through, so the whole
            // list is rebuilt. A cache of 50 or more limits the rebuild to the indices already
            // cached.
            if (positionIndex > (previousListData.size - 1) && previousListData.size >= 50) {
                return null
            }
        } else if (previousListData.isEmpty() && positionIndex > 50) {
            return null
        } else {
            // Next-page case. Indices already cached, and indices more than 50 past the cache, are
            // skipped; with 50 cached, only 50..99 pass.
            if (positionIndex <= (previousListData.size - 1)
                || positionIndex > (previousListData.size - 1) + 50
            ) {
                return null
            } else {
                // Once the last row has been built the flag stays true, so no further page is
                // added until a reset method or an empty list clears it.
                if (reachedEnd) {
                    return null
                } else {
                    if (selectedTab == PositionsType.OPEN_POSITIONS) {
                        // With more than 50 positions left beyond the cache, this page cannot be
                        // the last; otherwise the flag turns true at the final index. Example: 120
                        // positions with 100 cached leave 20, so building index 119 sets it true.
                        // With 0 cached, 120 remain and it stays false for 0..49.
                        isOpenLast =
                            (if (openPositions?.size ?: 0 > 50) {
                                if ((openPositions?.size ?: 0) - previousListData.size > 50) {
                                    false
                                } else {
                                    positionIndex == (openPositions?.size
                                        ?: 0) - 1
                                }
                            } else {
                                positionIndex == (openPositions?.size
                                    ?: 0) - 1
                            })
                    }
                    // Applies the same rule to pending orders and isPendingLast.
                    if (selectedTab == PositionsType.PENDING_ORDERS) {
                        isPendingLast =
                            (if (pendingOrders?.size ?: 0 > 50) {
                                if ((pendingOrders?.size ?: 0) - previousListData.size > 50) {
                                    false
                                } else {
                                    positionIndex == (pendingOrders?.size
                                        ?: 0) - 1
                                }
                            } else {
                                positionIndex == (pendingOrders?.size
                                    ?: 0) - 1
                            })
                    }
                }
            }
        }
        val instrumentDigits = instrumentHelper.getInstrumentDigits(position.symbol ?: "", instruments)
        val instrumentVolumeDigits = instrumentHelper.getInstrumentVolumeDigits(position.symbol ?: "", instruments)
        val currentPrice = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> position.currentPriceOfOpenPositions
            PositionsType.PENDING_ORDERS -> position.currentPriceOfPendingPositions
            else -> null
        }
        val positionId = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> position.positionId
            PositionsType.PENDING_ORDERS -> position.ticket
            else -> null
        }
        val actionButtonText = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> labelHelper.getLabel("mobile.account.deals_close_button")
            PositionsType.PENDING_ORDERS -> labelHelper.getLabel("mobile.account.deals_delete_button")
            else -> ""
        }
        val processingStateText = when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> labelHelper.getLabel("mobile.account.closing_in_progress_label")
            PositionsType.PENDING_ORDERS -> labelHelper.getLabel("mobile.account.deleting_in_progress_label")
            else -> ""
        }
        return PositionsItemUiModel(
            positionId = positionId.orZeroLong(),
            positionIconUrl = instrumentHelper.getSymbolIconUrl(
                position.symbol, "/uploads/root/symbol-icon/", historyPriceSymbol
            ),
            positionIconDefaultUrl = instrumentHelper.getSymbolIconPlaceholder(historyPriceSymbol),
            positionName = instrumentHelper.getSymbolName(
                position.symbol
            ),
            positionOpenTime = position.timeCreated.orZeroLong(),
            isTakeProfitVisible = (position.tp ?: 0.0) > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitBackgroundColorId = instrumentHelper.getTakeProfitBackgroundColor(
                false
            ),
            takeProfitLabelColorId = instrumentHelper.getTakeProfitTextColor(
                false
            ),
            isStopLossVisible = (position.sl ?: 0.0) > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossBackgroundColorId = instrumentHelper.getStopLossBackgroundColor(
                false
            ),
            stopLossLabelColorId = instrumentHelper.getStopLossTextColor(
                false
            ),
            positionVectorOfPositionLabel = instrumentHelper.getDataCellText(
                instrumentVolumeDigits,
                instrumentDigits,
                position.type,
                position.volume,
                position.price
            ),
            positionProfitValue = instrumentHelper.getProfitValueText(
                position.profit.orZeroDouble(),
                selectedTab == PositionsType.PENDING_ORDERS,
                account.getCorrectCurrency()
            ),
            positionProfitColorId = instrumentHelper.getProfitColor(
                position.profit.orZeroDouble()
            ),
            positionPriceValue = currentPrice?.formatDecimal(
                instrumentDigits, instrumentDigits
            ) ?: "",
            positionHasTransactionNowLabel = processingStateText,
            isPositionHasTransactionNow = transactions.any {
                // A row counts as in progress when any transaction's accountPositionId equals
                // either the position id or the ticket, so open positions and pending orders are
                // both matched against one list.
                it.accountPositionId == position.positionId || it.accountPositionId == position.ticket
            },
            positionCloseButtonLabel = actionButtonText,
            isSwipeToActionEnabled = true
        )
    }

    /**
     * Finds the pending order by ticket and returns null when it is absent. The match compares
     * with a non-null ticket, so the found order's ticket is non-null and the !! below cannot
     * throw. Lots use the instrument's volume digits, and both prices use its price digits.
     */
    override fun getDeletePendingOrderDialogData(ticket: Long): DeletePendingOrderDialogDataModel? {
        val pendingPosition = pendingOrders?.find { it.ticket == ticket } ?: return null
        val instrumentDigits =
            instrumentHelper.getInstrumentDigits(pendingPosition.symbol ?: "", instruments)
        val instrumentVolumeDigits =
            instrumentHelper.getInstrumentVolumeDigits(pendingPosition.symbol ?: "", instruments)
        return DeletePendingOrderDialogDataModel(
            positionId = pendingPosition.ticket!!,
            positionSymbol = pendingPosition.symbol ?: "",
            lotsValue = pendingPosition.volume?.formatDecimal(
                instrumentVolumeDigits,
                instrumentVolumeDigits
            ) ?: "",
            orderPrice = pendingPosition.price?.formatDecimal(instrumentDigits, instrumentDigits)
                ?: "",
            currentPrice = pendingPosition.currentPriceOfPendingPositions?.formatDecimal(
                instrumentDigits,
                instrumentDigits
            )
                ?: "",
            orderType = instrumentHelper.getOrderType(
                pendingPosition.type
            )
        )
    }

    /**
     * Hands out the live list. Callers fill it, getDisplayablePositions reads it, and
     * reloadPositions clears it in place.
     */
    override fun getClosedPositions(): CopyOnWriteArrayList<OrderClosedPositionModel> {
        return closedPositions
    }

    /**
     * Stored as the flag that isLoading returns.
     */
    override fun setShowClosedPositions(isLoading: Boolean) {
        isDealsLoading = isLoading

    }

    override fun setOpenPositions(openPositions: List<SocketOrderPosition>?) {
        this.openPositions = openPositions
    }

    override fun getPendingOrders(): List<SocketOrderPosition>? {
        return pendingOrders
    }

    /**
     * Only the open tab has a total: the last setBalance value, or 0.0 after
     * setPositionsVisible(true). Pending and closed tabs always report 0.0.
     */
    override fun getTotalProfit(): Double {
        return when (selectedTab) {
            PositionsType.OPEN_POSITIONS -> profitOrCreditValue
            PositionsType.PENDING_ORDERS -> {
                0.0
            }
            PositionsType.CLOSED_POSITIONS -> 0.0
        }
    }

    /**
     * Finds the open position by positionId. Equality with a non-null id means the !! below cannot
     * throw. The profit text still depends on whether the pending tab is selected.
     */
    override fun getCloseOpenPositionDialogData(authorizedClientPositionId: Long): CloseOpenPositionDialogDataModel? {
        val openPosition = openPositions?.find { it.positionId == authorizedClientPositionId }
            ?: return null
        val instrumentDigits = instrumentHelper.getInstrumentDigits(openPosition.symbol ?: "", instruments)
        val instrumentVolumeDigits =
            instrumentHelper.getInstrumentVolumeDigits(openPosition.symbol ?: "", instruments)
        return CloseOpenPositionDialogDataModel(
            positionId = openPosition.positionId!!,
            positionSymbol = openPosition.symbol ?: "",
            lotsValue = openPosition.volume?.formatDecimal(
                instrumentVolumeDigits,
                instrumentVolumeDigits
            ) ?: "",
            currentClosePrice = openPosition.currentPriceOfOpenPositions?.formatDecimal(
                instrumentDigits,
                instrumentDigits
            ) ?: "",
            profit = instrumentHelper.getProfitValueText(
                openPosition.profit.orZeroDouble(),
                selectedTab == PositionsType.PENDING_ORDERS,
                account.getCorrectCurrency()
            ),
            profitColor = instrumentHelper.getProfitColor(
                openPosition.profit.orZeroDouble()
            ),
            positionType = instrumentHelper.getOrderType(
                openPosition.type
            )
        )
    }

    /**
     * Only affects the stub height chosen in getPositionsStub.
     */
    override fun setPositionsFilter(screenType: ScreenSource) {
        this.screenType = screenType
    }

    override fun setInstruments(instruments: List<AccountInstrumentModel>) {
        this.instruments = instruments
    }

    /**
     * Stores the flag reported by hasClosedPositions. reloadPositions clears it.
     */
    override fun setRefreshing(isNeedToLoad: Boolean) {
        isClosedFlag = isNeedToLoad
    }

    override fun getOpenPositions(): List<SocketOrderPosition>? {
        return openPositions
    }

    /**
     * Finds the pending order by ticket and returns null when it is absent. Stop-limit price,
     * order price, TP and SL are passed only when above zero, so 0.0 arrives as null. Whether the
     * order is a stop-limit order is decided from its type.
     */
    override suspend fun getPendingOrderDialogData(ticket: Long, historyPriceSymbol: String): PendingOrderDialogDataModel? {
        val openPosition = pendingOrders?.find { it.ticket == ticket } ?: return null
        val instrumentDigits = instrumentHelper.getInstrumentDigits(openPosition.symbol ?: "", instruments)
        val instrumentVolumeDigits =
            instrumentHelper.getInstrumentVolumeDigits(openPosition.symbol ?: "", instruments)
        val dealItemUiModel =
            getAccountDealItemUiModelFromOpenOrPendingPosition(
                openPosition,
                instrumentDigits,
                instrumentVolumeDigits,
                historyPriceSymbol
            )
        return PendingOrderDialogDataModel(
            dealItemUiModel,
            openPosition.ticket,
            openPosition.type,
            openPosition.symbol ?: "",
            instrumentHelper.formatDateTime(
                openPosition.timeCreated
            ),
            openPosition.stopLimitPriceOfPendingPositions?.takeIf { it > 0.0 },
            instrumentHelper.isStopLimitOrder(
                openPosition.type
            ),
            openPosition.price?.takeIf { it > 0.0 },
            openPosition.tp?.takeIf { it > 0.0 },
            openPosition.sl?.takeIf { it > 0.0 }
        )
    }


}
