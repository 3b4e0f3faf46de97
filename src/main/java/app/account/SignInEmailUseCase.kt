package app.account

import account.repository.AccountRepository2

/**
 * The AccountRepository2 is injected at construction; the private modifier hides it from every
 * caller.
 */
class SignInEmailUseCase(
    private val repository: AccountRepository2
)
