/*
 * Asks the repository for the available account types and returns its result.
 */
package app.account

import account.repository.AccountRepository2

class GetAllAccountsTypesUseCase(
    private val repository: AccountRepository2
) {
    suspend fun getAllAccountsTypes() = repository.getAccountTypes()
}
