/*
 * Hands a demo account creation model to the repository's createDemoAccount and returns whatever
 * it gives back.
 */
package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.CreateDemoAccountModel

class CreateNewDemoAccountUseCase(
    private val repository: AccountRepository2
) {
    suspend fun createDemoAccount(model: CreateDemoAccountModel) = repository.createDemoAccount(model)
}
