package usecase

import app.profile.UserRepository2

/**
 * Sets the user's TIN (tax identification number) through the user repository.
 */
class GetTransactionsUseCase(
    private val repository: UserRepository2
) {
    suspend fun setTin(tin: String) = repository.setTinOfUser(tin)
}
