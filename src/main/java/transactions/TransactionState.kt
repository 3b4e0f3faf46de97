/*
 * Lists the states a transaction request can hold: idle, submitted, confirmed, rejected, or failed
 * with an error message.
 */
package transactions

sealed class TransactionState {
    object IdleState : TransactionState()
    object SubmittedState : TransactionState()
    data class FailedState(val errorMessage: String) : TransactionState()
    object ConfirmedState : TransactionState()
    object RejectedState : TransactionState()
}
