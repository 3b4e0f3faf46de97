/*
 * Forwards an account reference model to the repository's openAccountReference and passes its
 * result through without changes.
 */
package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.AccountReferenceModel

class GetAccountReferencesUseCase(
    private val repository: AccountRepository2
) {
    suspend fun getAccountReferences(model: AccountReferenceModel) = repository.openAccountReference(model)
}
