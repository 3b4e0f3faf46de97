/*
 * Tells a RecyclerView list differ how to compare rows, each of which is either a position or a
 * date header, and which partial updates a changed position row needs. DiffUtil first calls
 * areItemsTheSame to match rows across the old and new lists. It calls areContentsTheSame only on
 * matched pairs, and getChangePayload only on matched pairs whose contents differ. Rows of
 * different kinds never match, so a header replaced by a position counts as a removal plus an
 * insertion. The payload list names each changed group of fields.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.ChangePositionsItemPayload
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions

class PositionsDiffUtil : DiffUtil.ItemCallback<DisplayablePositions>() {
    /**
     * Position rows match only when both dealId and positionId agree, so the same positionId under
     * another deal counts as a different row. Headers match by dateName alone.
     */
    override fun areItemsTheSame(oldItem: DisplayablePositions, newItem: DisplayablePositions) =
        when {
            oldItem is PositionsItemUiModel && newItem is PositionsItemUiModel ->
                oldItem.dealId == newItem.dealId && oldItem.positionId == newItem.positionId
            oldItem is PositionsDateItemUiModel && newItem is PositionsDateItemUiModel ->
                oldItem.dateName == newItem.dateName
            else -> false
        }

    /**
     * Position rows count as equal only if every listed field agrees. Any single difference sends
     * the pair on to getChangePayload.
     */
    override fun areContentsTheSame(oldItem: DisplayablePositions, newItem: DisplayablePositions) =
        when {
            oldItem is PositionsItemUiModel && newItem is PositionsItemUiModel ->
                oldItem.positionId == newItem.positionId &&
                        oldItem.positionName == newItem.positionName &&
                        oldItem.dealId == newItem.dealId &&
                        oldItem.positionVectorOfPositionLabel == newItem.positionVectorOfPositionLabel &&
                        oldItem.positionProfitValue == newItem.positionProfitValue &&
                        oldItem.positionPriceValue == newItem.positionPriceValue &&
                        oldItem.positionIconUrl == newItem.positionIconUrl &&
                        oldItem.positionIconDefaultUrl == newItem.positionIconDefaultUrl &&
                        oldItem.isPositionHasTransactionNow == newItem.isPositionHasTransactionNow &&
                        oldItem.isStopLossVisible == newItem.isStopLossVisible &&
                        oldItem.isTakeProfitVisible == newItem.isTakeProfitVisible &&
                        oldItem.positionProfitColorId == newItem.positionProfitColorId &&
                        oldItem.takeProfitLabel == newItem.takeProfitLabel &&
                        oldItem.takeProfitLabelColorId == newItem.takeProfitLabelColorId &&
                        oldItem.takeProfitBackgroundColorId == newItem.takeProfitBackgroundColorId &&
                        oldItem.stopLossLabel == newItem.stopLossLabel &&
                        oldItem.stopLossLabelColorId == newItem.stopLossLabelColorId &&
                        oldItem.stopLossBackgroundColorId == newItem.stopLossBackgroundColorId
            // Header rows are compared with the equals of PositionsDateItemUiModel.
            oldItem is PositionsDateItemUiModel && newItem is PositionsDateItemUiModel ->
                oldItem == newItem
            else -> false
        }

    /**
     * Payloads are added in a fixed order: icon, closing state, take profit, stop loss, profit,
     * then price. For example, if only positionPriceValue changes, the list holds just
     * PositionPriceChanged. If both the profit value and its color change, a single
     * PositionProfitChanged carries both new values.
     */
    override fun getChangePayload(
        oldItem: DisplayablePositions,
        newItem: DisplayablePositions
    ): List<ChangePositionsItemPayload> = buildList {
        // Header pairs and mixed pairs get an empty list.
        if (oldItem is PositionsItemUiModel && newItem is PositionsItemUiModel) {
            if (oldItem.positionIconUrl != newItem.positionIconUrl)
                add(ChangePositionsItemPayload.PositionIconUrlChanged(newItem.positionIconUrl))
            if (oldItem.isPositionHasTransactionNow != newItem.isPositionHasTransactionNow)
                add(ChangePositionsItemPayload.PositionClosingStateChanged(newItem.isPositionHasTransactionNow))
            // If any of the four take-profit fields changes, all four new values go into one
            // payload, so that payload alone holds the full take-profit state. The stop-loss check
            // below follows the same rule.
            if (
                oldItem.isTakeProfitVisible != newItem.isTakeProfitVisible ||
                oldItem.takeProfitBackgroundColorId != newItem.takeProfitBackgroundColorId ||
                oldItem.takeProfitLabel != newItem.takeProfitLabel ||
                oldItem.takeProfitLabelColorId != newItem.takeProfitLabelColorId
            ) add(
                ChangePositionsItemPayload.PositionTakeProfitChanged(
                    newItem.isTakeProfitVisible,
                    newItem.takeProfitLabel,
                    newItem.takeProfitLabelColorId,
                    newItem.takeProfitBackgroundColorId
                )
            )
            if (
                oldItem.isStopLossVisible != newItem.isStopLossVisible ||
                oldItem.stopLossBackgroundColorId != newItem.stopLossBackgroundColorId ||
                oldItem.stopLossLabel != newItem.stopLossLabel ||
                oldItem.stopLossLabelColorId != newItem.stopLossLabelColorId
            ) add(
                ChangePositionsItemPayload.PositionStopLossChanged(
                    newItem.isStopLossVisible,
                    newItem.stopLossLabel,
                    newItem.stopLossLabelColorId,
                    newItem.stopLossBackgroundColorId
                )
            )
            if (
                oldItem.positionProfitValue != newItem.positionProfitValue ||
                oldItem.positionProfitColorId != newItem.positionProfitColorId
            ) add(
                ChangePositionsItemPayload.PositionProfitChanged(
                    newItem.positionProfitValue,
                    newItem.positionProfitColorId
                )
            )
            if (oldItem.positionPriceValue != newItem.positionPriceValue)
                add(ChangePositionsItemPayload.PositionPriceChanged(newItem.positionPriceValue))
        }
    }
}
