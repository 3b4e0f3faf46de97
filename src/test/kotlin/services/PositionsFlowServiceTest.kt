/*
 * Drives the PositionsView from the global Koin graph through the account tab's open and closed
 * lists; it is set up with a test account and one EURUSD instrument. On the open tab, socket
 * positions become rows with an icon URL, signed profit text and colour, price, take-profit flag
 * and close label, and the tab shows their count. Pending orders are held apart from the open
 * rows. On the closed tab, deals sit under a date header whose total comes from the day-keyed map,
 * each marked by what closed it. Each list is filled through setters or the live collections
 * before getDisplayablePositions builds the rows.
 */
package services

import positions.PositionsView
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.CorrespondingOpenDealModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.testAccount
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The account tab's positions lists, through the service the app's graph gives the screens. */
@RunWith(RobolectricTestRunner::class)
class PositionsFlowServiceTest {
    /**
     * Configured as the test instance is built, so each test starts with the account and the
     * EURUSD instrument set.
     */
    private val service = GlobalContext.get().get<PositionsView>().apply {
        setAccount(testAccount())
        setInstruments(listOf(AccountInstrumentModel("EURUSD", "EUR/USD", null, null, 5, 0.01, 100.0, 0.01, null, null,
            null, null, null, null, null, null, null, null, null, 4, null)))
    }

    /**
     * The first field is id + 100, so position(9) has ticket 109, as the pending-order check
     * expects. Apart from the id, only profit and take-profit vary; everything else is fixed.
     */
    private fun position(id: Long, profit: Double, tp: Double? = null) = SocketOrderPosition(id + 100, id, 1.1, 1.2, 1.15, null,
        0.5, 0, "EURUSD", null, null, tp, null, -1.5, profit, null, null, 1_700_000_000_000, null)

    @Test
    fun openTabListsSocketPositionsWithTheirCounterAndCloseData() = runBlocking {
        service.selectPositionsTab(PositionsType.OPEN_POSITIONS)
        service.setOpenPositions(listOf(position(7, 12.5, tp = 1.3), position(8, -3.0)))
        service.setPendingOrders(listOf(position(9, 0.0)))

        // Only the two open positions come back as rows; the pending order (9) is not among them.
        val rows = service.getDisplayablePositions(false, "web.host", emptyList()).map { it as PositionsItemUiModel }
        assertEquals(listOf(7L, 8L), rows.map { it.positionId })
        with(rows[0]) {
            assertEquals("https://web.host/uploads/root/symbol-icon/EURUSD.png", positionIconUrl)
            assertEquals("EURUSD", positionName)
            // Profit 12.5 prints with a sign and two decimals and gets green. The −3.0 loss on the
            // next row gets red.
            assertEquals("+12.50 $", positionProfitValue)
            assertEquals(R.color.green_400, positionProfitColorId)
            // The 1.2 passed to each position is shown with five decimals.
            assertEquals("1.20000", positionPriceValue)
            // The take-profit of 1.3 makes its marker visible, and open rows can be swiped.
            assertTrue(isTakeProfitVisible && isSwipeToActionEnabled)
            assertEquals("Close", positionCloseButtonLabel)
            assertTrue(positionVectorOfPositionLabel.startsWith("Buy 0.50"))
        }
        assertEquals(R.color.red_400, rows[1].positionProfitColorId)
        with(service.getPositionsTabParams(PositionsType.OPEN_POSITIONS)) {
            assertEquals("Open", tabLabel)
            assertTrue(isTabCounterVisible)
            // The counter shows "2", the open positions only; the pending order is not counted.
            assertEquals("2", tabCounterValue)
        }
        // Pending orders are read back separately, with their tickets.
        assertEquals(listOf(109L), service.getPendingOrders()?.map { it.ticket })
        // Looked up by position id, so id 8 gives the losing position's 0.50 lots and "-3.00 $".
        with(service.getCloseOpenPositionDialogData(8)!!) {
            assertEquals("0.50", lotsValue)
            assertEquals("-3.00 $", profit)
        }
    }

    @Test
    fun closedTabGroupsDealsByDayAndMarksWhatClosedThemAndAnEmptyTabGetsItsStub() = runBlocking {
        service.selectPositionsTab(PositionsType.CLOSED_POSITIONS)
        // With no closed deals yet, the empty tab's stub offers the MT5 terminal for these two
        // flags.
        assertEquals(AccountDealsStubButtonType.OPEN_MT5_TERMINAL, service.getPositionsStub(true, false).stubButtonType)

        val now = "2024-03-05T10:00:00"
        // Each deal's opening side is dated now; the close time is the given one, which is null
        // for deal 3.
        fun deal(id: Int, comment: String?, time: String?) = OrderClosedPositionModel("EURUSD", 4.0, 1.0, 1.3, id, id, 0.0,
            comment, 0.0, 1, 0.5, 1.25, false, null, time, null, CorrespondingOpenDealModel(id, id, now, 1.2, 0.0, 0.5))
        // Added to the service's own live list, which getDisplayablePositions reads.
        service.getClosedPositions().addAll(listOf(deal(1, "[tp 1.3]", now), deal(2, null, now), deal(3, "[sl]", null)))
        service.getPositionsByInstrument()["05.03.2024"] = 6.0 // keyed as the closed-orders repository keys its day totals

        val rows = service.getDisplayablePositions(false, "web.host", emptyList())
        val header = rows[0] as PositionsDateItemUiModel
        // The day key "05.03.2024" becomes the header text "05 March 2024", and the three deals
        // follow in id order.
        assertEquals("05 March 2024", header.dateName)
        // The header total is the 6.0 stored for that day, formatted as "+6.00 $".
        assertEquals("+6.00 $", header.dateTotalProfit)
        val deals = rows.drop(1).map { it as PositionsItemUiModel }
        assertEquals(listOf(1, 2, 3), deals.map { it.dealId })
        // A "[tp …]" comment gives the green take-profit background, no comment gives grey, and
        // "[sl]" gives a red stop-loss label.
        assertEquals(R.color.green_200, deals[0].takeProfitBackgroundColorId)
        assertEquals(R.color.grey_300, deals[1].takeProfitBackgroundColorId)
        assertEquals(R.color.red_400, deals[2].stopLossLabelColorId)
        // Closed rows cannot be swiped, unlike open ones.
        assertFalse(deals.any { it.isSwipeToActionEnabled })
        // The closed-deal dialog is found by deal id.
        assertEquals("EURUSD", service.getClosedPositionDialogData(1, "web.host")!!.positionSymbol)
    }
}
