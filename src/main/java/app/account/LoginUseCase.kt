package app.account

import account.repository.AccountRepository2

/**
 * The repository is injected through the constructor and kept private to this class.
 */
class LoginUseCase(
    private val repository: AccountRepository2
)
