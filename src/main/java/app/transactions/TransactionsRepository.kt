package app.transactions

import transactions.TransactionDataModel

/** The trading socket's transactions (TransactionsService): open, modify and close requests. */
interface TransactionsRepository {
    suspend fun sendRequestsByTransactions(transactions: List<TransactionDataModel>)
    suspend fun handleClosingSocketConnection()
    suspend fun fetchTransactionStatus(json: String)
    fun setListener(listener: (String) -> Unit)
}
