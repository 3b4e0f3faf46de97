package usecase

import app.profile.UserRepository2

/**
 * Holds the user repository; this class declares no operations.
 */
class GetPositionsUseCase(private val repository: UserRepository2) {

}
