package app.account

import account.repository.AccountRepository2

/**
 * The repository is a private constructor dependency, so outside code cannot reach it through this
 * class.
 */
class DepositUseCase(
    private val repository: AccountRepository2
) {
    /** Makes the account the active one (the repository's confirmAccountEmail selects it). */
    suspend fun setActiveAccount(accountId: String) = repository.confirmAccountEmail(accountId)
}
