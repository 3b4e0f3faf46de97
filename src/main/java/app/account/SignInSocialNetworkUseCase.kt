package app.account

import account.repository.AccountRepository2

/**
 * It takes an AccountRepository2 at construction and keeps it private for its own use.
 */
class SignInSocialNetworkUseCase(
    private val repository: AccountRepository2
) {
    /** The account with this id, loaded from the server. */
    suspend operator fun invoke(accountId: String) = repository.getAccountByNumber(accountId)
}
