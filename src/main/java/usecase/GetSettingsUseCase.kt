/*
 * Holds a user repository in a private property and has no other members.
 */
package usecase

import app.profile.UserRepositoryContract

class GetSettingsUseCase(private val repository: UserRepositoryContract) {
}
