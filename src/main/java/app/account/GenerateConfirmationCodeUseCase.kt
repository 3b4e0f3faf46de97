package app.account

import account.repository.AccountRepository2

/**
 * The repository is a private constructor dependency, so callers outside cannot reach it through
 * this class.
 */
class GenerateConfirmationCodeUseCase(
    private val repository: AccountRepository2
)
