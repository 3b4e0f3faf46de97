/*
 * Forwards to the repository's updateUserData and suspends until that call returns.
 */
package usecase

import app.profile.UserRepositoryContract

class GetNotificationsUseCase(private val repository: UserRepositoryContract) {

    suspend fun execute() = repository.updateUserData()

}
