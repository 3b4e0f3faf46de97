/*
 * Exposes its user repository as a public read-only property and declares nothing else.
 */
package usecase

import app.profile.UserRepositoryContract

class GetOrdersUseCase(val repository: UserRepositoryContract) {

}
