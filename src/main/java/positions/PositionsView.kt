/*
 * Declares the operations a caller uses on trading positions state. Queries read open, pending and
 * closed positions, the account, the selected tab, and the loading, trading and connection flags.
 * Setters and commands change what is shown. Builders produce dialog data for an order or position
 * id. The interface holds only signatures, so all state and behaviour live in implementations.
 * Members marked suspend can be called only from a coroutine or another suspend function.
 */
package positions

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import re.ScreenSource
import transactions.TransactionDataModel
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface PositionsView {

    suspend fun getSelectedAccountCurrency(): String

    fun formatBalance(balance: Double): String

    fun setPositionsFilter(source: ScreenSource)

    fun setInstruments(instruments: List<AccountInstrumentModel>)

    fun hasOpenPositions(): Boolean
    fun hasPendingOrders(): Boolean
    fun hasClosedPositions(): Boolean
    fun isTradingAllowed(): Boolean
    fun isSocketConnected(): Boolean
    /**
     * Insertion-ordered map of the closed tab's day totals, iterated in the order they were added.
     */
    fun getPositionsByInstrument(): LinkedHashMap<String, Double>
    /**
     * Open and pending lists are nullable, unlike the closed list, so callers must handle null
     * separately from an empty list.
     */
    fun getOpenPositions(): List<SocketOrderPosition>?
    fun setPendingOrders(pendingOrders: List<SocketOrderPosition>?)
    fun getPendingOrders(): List<SocketOrderPosition>?
    fun setOpenPositions(openPositions: List<SocketOrderPosition>?)
    /**
     * As a CopyOnWriteArrayList, iteration runs over a snapshot, so it does not throw
     * ConcurrentModificationException while another thread adds or removes entries. The cost is a
     * full copy on each write.
     */
    fun getClosedPositions(): CopyOnWriteArrayList<OrderClosedPositionModel>
    fun getAccount(): Account?
    fun setAccount(account: Account?)
    fun isDemoAccount(): Boolean
    fun getTotalProfit(): Double
    fun getSelectedTab(): PositionsType
    fun isClosedTabSelected(): Boolean
    fun isLoading(): Boolean
    fun selectPositionsTab(tab: PositionsType)

    /**
     * The caller supplies the closed-tab flag, a sort order string and the selected instruments as
     * TransactionDataModel entries, and receives the rows to display.
     */
    suspend fun getDisplayablePositions(
        isClosedTabSelected: Boolean,
        sortOrder: String,
        selectedPositionsInstruments: List<TransactionDataModel>
    ): List<DisplayablePositions>

    /**
     * Every dialog builder returns a nullable model, so callers must handle null for an id. Ids
     * are Long here, but the closed-position builder takes a nullable Int.
     */
    fun getDeletePendingOrderDialogData(orderId: Long): DeletePendingOrderDialogDataModel?

    suspend fun getPendingOrderDialogData(
        orderId: Long,
        currencyConversionLabel: String
    ): PendingOrderDialogDataModel?

    suspend fun getOpenPositionDialogData(
        positionId: Long,
        currencyConversionLabel: String
    ): OpenPositionDialogDataModel?

    suspend fun getClosedPositionDialogData(
        positionId: Int?,
        currencyConversionLabel: String
    ): ClosedPositionDialogDataModel?

    fun getCloseOpenPositionDialogData(positionId: Long): CloseOpenPositionDialogDataModel?

    fun setRefreshing(isRefreshing: Boolean)
    fun reloadPositions()
    fun clearPositions()
    fun refreshPositions()
    fun setBalance(balance: Double)
    fun setPositionsVisible(isVisible: Boolean)
    fun setClosedPositionsVisible(isVisible: Boolean)
    fun showEmptyState()
    fun setShowClosedPositions(isShow: Boolean)

    suspend fun getPositionsStub(
        isAllowed: Boolean,
        isGuest: Boolean
    ): PositionsStubUiModel

    suspend fun getPositionsTabParams(currentTab: PositionsType): PositionsTabParams
}
