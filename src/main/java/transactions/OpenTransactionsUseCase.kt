package transactions

import app.transactions.TransactionsRepository
import kotlinx.coroutines.Job

/** Hands position requests (open, modify, close) to the trading socket's transactions. */
class OpenTransactionsUseCase(val repository: TransactionsRepository, private val job: Job = Job()) {
    suspend fun execute(transactions: List<TransactionDataModel>) = repository.sendRequestsByTransactions(transactions)

    suspend operator fun invoke(transactions: List<TransactionDataModel>) = execute(transactions)
}
