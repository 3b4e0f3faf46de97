package app.account

import account.repository.AccountRepository2
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.base.Result
import kotlinx.coroutines.flow.Flow

class AccountDataUseCase(
    private val repository: AccountRepository2
) {
    /**
     * This returns the repository's cached-result flow as is, with no mapping, filtering or extra
     * caching here.
     */
    suspend fun fetchAccountData(): Flow<Result<List<AccountModel>>> {
        return repository.getCachedResult()
    }
}
