/*
 * Passes the account id straight to AccountRepository2.restoreAccountById and returns whatever it
 * returns.
 */
package app.account

import account.repository.AccountRepository2

class RestoreAccountByIdUseCase(
    private val repository: AccountRepository2
) {
    /** Brings an archived account back. */
    suspend fun restoreAccountById(accountId: String) = repository.restoreAccountById(accountId)
}
