package app.account

import account.repository.AccountRepository2

/**
 * The repository is a private constructor parameter and is not exposed through this class.
 */
class SessionUseCase(
    private val repository: AccountRepository2
) {
    /** All the user's accounts as last loaded, without a request. */
    @Suppress("UNCHECKED_CAST")
    fun getCachedAccounts() = repository.getLastAccountResult() as com.elredex.domain.model.base.Result<com.elredex.domain.model.account.AccountModel>
    fun getCachedAllAccounts() = getCachedAccounts()
}
