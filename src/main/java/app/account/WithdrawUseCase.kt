package app.account

import account.repository.AccountRepository2

/**
 * It holds an AccountRepository2 privately, supplied when the use case is constructed.
 */
class WithdrawUseCase(
    private val repository: AccountRepository2
)
