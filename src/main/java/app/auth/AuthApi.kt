/*
 * Declares the suspend authentication operations: registration, sign-in by email, social network
 * or login model, password change, reset and recovery code, PIN and biometric setup, and sign-out.
 * Each call wraps its outcome in a Result, so a caller checks Success or Failure instead of
 * reading a plain value.
 */
package app.auth

import app.trading.input.AuthMethod
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.authorization.SignInSocialNetworkAnswerModel
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.password.PasswordRecoveryModel

interface AuthApi {
    suspend fun register(model: RegistrationModel): Result<Unit>
    suspend fun signInWithEmail(model: SignInEmailAndPasswordModel): Result<Unit>
    /**
     * Of the sign-in calls, only the social network one returns an answer model. The others give
     * Unit.
     */
    suspend fun signInWithSocialNetwork(model: SignInSocialNetworkModel): Result<SignInSocialNetworkAnswerModel>
    suspend fun login(model: LoginModel): Result<Unit>
    suspend fun changeUserPassword(model: PasswordRecoveryModel): Result<Unit>
    /**
     * Takes only the email, while changeUserPassword needs a whole PasswordRecoveryModel.
     */
    suspend fun resetPassword(email: String): Result<Unit>
    /**
     * Creating a PIN also takes a device fingerprint, while checkUserPinCode takes only the PIN.
     */
    suspend fun createUserPinCode(password: String, deviceFingerPrint: String): Result<Unit>
    suspend fun checkUserPinCode(password: String): Result<Unit>
    /**
     * This takes the same PasswordRecoveryModel as changeUserPassword but also returns an answer
     * model on success.
     */
    suspend fun generatePasswordRecoveryCode(model: PasswordRecoveryModel): Result<GenerateConfirmationCodeAnswerModel>
    /**
     * One call turns off either the PIN or biometrics, chosen by authMethod, for the device named
     * by the fingerprint.
     */
    suspend fun inactivatePinOrBiometric(authMethod: AuthMethod, deviceFingerprint: String): Result<Unit>
    suspend fun createUserBiometric(model: CreateBiometricModel): Result<Unit>
    /**
     * The Boolean is the server's sign-out result, apart from whether the call succeeded.
     */
    suspend fun logOutUser(): Result<Boolean>
}
