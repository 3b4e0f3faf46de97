/*
 * Passes a leverage change model straight to the account repository and returns its result
 * unchanged.
 */
package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.ChangeLeverageModel

class ChangeLeverageUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(model: ChangeLeverageModel) = repository.changeLeverage(model)
}
