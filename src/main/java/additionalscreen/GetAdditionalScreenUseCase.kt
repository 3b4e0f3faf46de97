package additionalscreen

import app.profile.UserRepositoryContract

/** Which verification or document reminder to show after sign-in (UserRepository.getAdditionalScreen). */
class GetAdditionalScreenUseCase(private val userRepository: UserRepositoryContract) {
    operator fun invoke() = userRepository.getAdditionalScreen()

    fun getAdditionalScreen() = invoke()
}
