/*
 * Names which closing action a transaction performs: none, a single position, a multiple close
 * identified by multipleId, or all positions.
 */
package transactions

sealed class PositionClosingState {
    object ClosingNoneState : PositionClosingState()
    object ClosingSingleState : PositionClosingState()
    data class ClosingMultipleState(val multipleId: Long) : PositionClosingState()
    object ClosingAllState : PositionClosingState()
}
