package app.account

import account.repository.AccountRepository2

/**
 * The repository is held privately; this class exposes nothing of it to callers.
 */
class PasswordRecoveryUseCase(
    private val repository: AccountRepository2
)
