package session

import app.auth.AuthApi
import com.elredex.domain.model.base.Result

/** Signs the user out on the server (written from its caller, the profile settings screen). */
class LogOutUserUseCase(private val authApi: AuthApi) {
    suspend operator fun invoke(): Result<Boolean> = authApi.logOutUser()
}
