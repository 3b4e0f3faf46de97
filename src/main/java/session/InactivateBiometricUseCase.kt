package session

import app.auth.AuthApi
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.InactivateBiometricModel

/** Turns biometric sign-in off on the server (written from its caller, the profile settings screen). */
class InactivateBiometricUseCase(private val authApi: AuthApi) {
    suspend operator fun invoke(inactivateBiometricModel: InactivateBiometricModel): Result<Unit> =
        authApi.inactivatePinOrBiometric(inactivateBiometricModel.offlineHashType, inactivateBiometricModel.deviceFingerprint)
}
