package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result

class AccountDataUseCase(
    private val repository: AccountRepository2
) {
    /**
     * The active account as the repository holds it, with no mapping, filtering or extra caching
     * here.
     */
    suspend fun fetchAccountData(): Result<Account> {
        return repository.getAccount()
    }

    suspend fun getActiveAccount(): Result<Account> = fetchAccountData()

    suspend fun getActiveCachedAccount(): Result<Account> = fetchAccountData()

    suspend fun execute(): Result<Account> = fetchAccountData()

    suspend operator fun invoke(): Result<Account> = fetchAccountData()

    /** Loads the accounts from the server again, then gives the active one. */
    suspend fun refreshActiveAccount(): Result<Account> {
        repository.refreshAccounts()
        return fetchAccountData()
    }
}
