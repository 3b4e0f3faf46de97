package app.account

import account.repository.AccountRepository2

/**
 * The repository is supplied by the constructor and stays private to this class.
 */
class RegistrationUseCase(
    private val repository: AccountRepository2
)
