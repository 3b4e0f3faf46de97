package app.account

import account.repository.AccountRepository2

/**
 * It takes its repository at construction; being private, callers never reach it directly.
 */
class DemoAccountUseCase(
    private val repository: AccountRepository2
) {
    /** Brings an archived account back (the repository's cancelAccount sends the restore request). */
    suspend fun restoreAccountById(accountId: String) = repository.cancelAccount(accountId)
}
