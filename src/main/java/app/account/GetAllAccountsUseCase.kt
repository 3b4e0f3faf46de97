package app.account

import account.repository.AccountRepository2

/**
 * It holds a private AccountRepository2 passed in at construction, hidden from callers of this
 * class.
 */
class GetAllAccountsUseCase(
    private val repository: AccountRepository2
) {
    /** All the user's accounts (live, demo, archived) from the server. */
    suspend fun getAllAccounts() = repository.getAccountDetails()
}
