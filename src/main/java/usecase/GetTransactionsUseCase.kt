package usecase

import app.profile.UserRepositoryContract

/**
 * Sets the user's TIN (tax identification number) through the user repository.
 */
class GetTransactionsUseCase(
    private val repository: UserRepositoryContract
) {
    suspend fun setTin(tin: String) = repository.setTinOfUser(tin)
}
