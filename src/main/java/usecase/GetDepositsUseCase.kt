package usecase

import app.profile.UserRepositoryContract

/**
 * Holds the user repository; the main page asks it whether the grace-period notifier is due.
 */
class GetDepositsUseCase(private val repository: UserRepositoryContract) {
    fun shouldShowGracePeriod() = repository.shouldShowGracePeriod()

}
