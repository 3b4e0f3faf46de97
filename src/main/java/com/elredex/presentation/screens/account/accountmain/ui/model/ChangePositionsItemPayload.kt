/*
 * Sealed set of change payloads for one position item, each subclass carrying only the new values
 * for one aspect, so an exhaustive `when` must cover all six cases.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

sealed class ChangePositionsItemPayload {
    data class PositionIconUrlChanged(
        val positionIconUrl: String
    ) : ChangePositionsItemPayload()

    /**
     * Profit text and its color arrive together, so both update in one step.
     */
    data class PositionProfitChanged(
        val positionProfitValue: String,
        val positionProfitColorId: Int
    ) : ChangePositionsItemPayload()

    data class PositionPriceChanged(
        val positionPriceValue: String
    ) : ChangePositionsItemPayload()

    /**
     * Take-profit and stop-loss share this shape: a visibility flag, label text, and label and
     * background color ids.
     */
    data class PositionTakeProfitChanged(
        val isTakeProfitVisible: Boolean,
        val takeProfitLabel: String,
        val takeProfitLabelColorId: Int,
        val takeProfitBackgroundColorId: Int
    ) : ChangePositionsItemPayload()

    data class PositionStopLossChanged(
        val isStopLossVisible: Boolean,
        val stopLossLabel: String,
        val stopLossLabelColorId: Int,
        val stopLossBackgroundColorId: Int
    ) : ChangePositionsItemPayload()

    data class PositionClosingStateChanged(
        val isPositionClosingNow: Boolean
    ) : ChangePositionsItemPayload()
}
