package app.account

import account.repository.AccountRepository2

/**
 * It holds an AccountRepository2 privately, supplied when the use case is constructed.
 */
class UpdateAccountByIdUseCase(
    private val repository: AccountRepository2
) {
    /** Loads the account again from the server and updates the cached copy. */
    suspend fun updateAccountById(accountId: String) = repository.updateAccountById(accountId)
}
