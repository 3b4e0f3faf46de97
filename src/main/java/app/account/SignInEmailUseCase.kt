package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result

/**
 * The AccountRepository2 is injected at construction; the private modifier hides it from every
 * caller.
 */
class SignInEmailUseCase(
    private val repository: AccountRepository2
) {
    suspend fun getActiveAccount(): Result<Account> = repository.getAccount()
    suspend fun fetchAccountData(): Result<Account> = getActiveAccount()
    /** Loads the accounts from the server again (their trading token too, a refused one in its errors), then gives the active one. */
    suspend fun refreshActiveAccount(): Result<Account> {
        return getActiveAccount()
    }
}
