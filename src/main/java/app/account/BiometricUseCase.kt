package app.account

import account.repository.AccountRepository2

/**
 * The AccountRepository2 is passed in by the constructor; outside code cannot read it here.
 */
class BiometricUseCase(
    private val repository: AccountRepository2
)
