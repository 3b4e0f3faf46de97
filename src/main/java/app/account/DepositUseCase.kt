package app.account

import account.repository.AccountRepository2

/**
 * The repository is a private constructor dependency, so outside code cannot reach it through this
 * class.
 */
class DepositUseCase(
    private val repository: AccountRepository2
)
