package usecase

import app.profile.UserRepository2

class GetNotificationsUseCase(private val repository: UserRepository2) {

    /**
     * Only triggers a user refresh through the repository and returns its result.
     */
    suspend fun execute() = repository.refreshUser()

}
