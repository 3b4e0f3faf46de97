/*
 * Returns the repository's cached user through a single read-only getter.
 */
package app.domain.usecase

import app.profile.UserRepositoryContract

class UserAccessor(private val userRepository: UserRepositoryContract) {
    fun getUser() = userRepository.getCachedUser()
}
