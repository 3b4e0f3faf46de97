package com.elredex.presentation.screens.account

import android.widget.TextView
import com.elredex.presentation.di.module.closedPositionDialogStoreModule
import com.elredex.presentation.di.module.closedPositionDialogViewModule
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexItemUiModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogFragment
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClosedPositionDialogTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun closedPositionDetailsShowTheDealAndOpenItsInstrument() = withScreenHost(
        listOf(labelsModule(context), closedPositionDialogStoreModule, closedPositionDialogViewModule)
    ) { activity ->
        val opened = mutableListOf<String>()
        val dialog = ClosedPositionDialogFragment.newInstance(
            ClosedPositionDialogDataModel(
                closedPositionHeaderData = BraroBexItemUiModel(positionId = 42, positionName = "EURUSD"),
                positionSymbol = "EURUSD", openTime = "01.02 10:00", closeTime = "01.02 12:30",
                commission = "-0.70 USD", swap = "0.00 USD", typeOfClosedBy = PositionsTypeOfClosedBy.TAKE_PROFIT,
                takeProfitPrice = 1.095, stopLossPrice = 0.0
            ),
            needShowPositionDetailIcon = true
        ) { opened += it }
        dialog.show(activity.supportFragmentManager, "closed")
        idle()

        val view = dialog.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id)!!
        assertEquals("#42", text(R.id.tvPositionNumber).text.toString())
        assertEquals("EURUSD", text(R.id.positionName).text.toString())
        assertEquals(listOf("01.02 10:00", "01.02 12:30", "-0.70 USD"),
            listOf(text(R.id.tvOpenTimeValue), text(R.id.tvCloseTimeValue), text(R.id.tvCommissionValue)).map { it.text.toString() })
        assertEquals("Take profit", text(R.id.tvClosedAuthorValue).text.toString())
        assertEquals("1.095", text(R.id.tvTakeProfitValue).text.toString())
        // A stop loss of 0 was never set: the field stays empty under its "Not set" hint.
        assertEquals("", text(R.id.tvStopLossValue).text.toString())
        assertEquals("Not set", text(R.id.tvStopLossValue).hint.toString())

        view.findViewById<android.view.View>(R.id.ivPositionDetail)!!.performClick()
        idle()
        assertEquals(listOf("EURUSD"), opened)
        assertFalse(dialog.isAdded)
    }
}
