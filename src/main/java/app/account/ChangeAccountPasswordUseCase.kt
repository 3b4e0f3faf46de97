/*
 * Wraps the account repository in a class with no members yet.
 */
package app.account

import account.repository.AccountRepository2

class ChangeAccountPasswordUseCase(
    private val repository: AccountRepository2
)
