/*
 * Holds a user repository as a public read-only property.
 */
package app.domain.usecase

import app.profile.UserRepositoryContract

class UserRepositoryHolder(val userRepository: UserRepositoryContract)
