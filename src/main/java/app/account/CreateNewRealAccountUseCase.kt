/*
 * Forwards a real account creation model to the repository and returns its result without changes.
 */
package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.CreateRealAccountModel

class CreateNewRealAccountUseCase(
    private val repository: AccountRepository2
) {
    suspend fun createRealAccount(model: CreateRealAccountModel) = repository.createRealAccount(model)
    /**
     * Second name for createRealAccount, making the same repository call.
     */
    suspend fun createAccount(model: CreateRealAccountModel) = createRealAccount(model)
}
