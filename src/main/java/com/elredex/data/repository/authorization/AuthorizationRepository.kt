/*
 * Runs each sign-in, sign-up, PIN, biometric and password call as a remote mutation, converts the
 * response with toApiResult, and maps that ApiResult into a domain Result. Every successful
 * sign-in path (offline hash, e-mail, social network, registration) does the same three things: it
 * stores the mapped user in userRepository, tracks UserUpdated, and saves the access and refresh
 * tokens to defaultPreference. PIN and biometric setup store the server's offline hash in
 * defaultPreference, and login and checkUserPinCode read it back later, so a hash must be created
 * before those calls can succeed. Failures carry the server errors, and the PIN flows attach
 * OfflineHashInactiveException when the server reports an inactive hash.
 */
package com.elredex.data.repository.authorization

import app.analytics.AnalyticsLogger
import app.auth.AuthApi
import app.auth.remote.AuthorizationRemoteDataSource
import app.error.OfflineHashInactiveException
import app.mapper.UserMapper
import app.password.ChangePasswordRequestMapper
import app.password.PasswordAnswerRemoteMapper
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.result.ApiResult
import app.result.toApiResult
import app.trading.input.AccountType
import app.trading.input.AuthMethod
import app.trading.input.LicenseParams
import app.trading.input.NetworkParams
import app.trading.input.PlatformType
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.api.Optional
import app.graphql.CreateOfflineHashMutation
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation
import app.graphql.RegistrationTraderMutation
import app.graphql.SignInSocialNetworkUserMutation
import app.graphql.SignInUserByOfflineHashMutation
import app.graphql.SigninUserMutation
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.authorization.SignInSocialNetworkAnswerModel
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.screens.authorization.login.ui.model.LoginType

/**
 * Keeps no state of its own: all state it writes goes to defaultPreference or userRepository, and
 * analyticsRepository only receives events.
 */
class AuthorizationRepository(
    private val authorizationRemote: AuthorizationRemoteDataSource,
    private val defaultPreference: DefaultPreference,
    private val userRepository: UserRepositoryContract,
    private val userMapper: UserMapper,
    private val passwordRemoteMapper: ChangePasswordRequestMapper,
    private val passwordAnswerRemoteMapper: PasswordAnswerRemoteMapper,
    private val analyticsRepository: AnalyticsLogger,
) : AuthApi {
    /**
     * Registers the device for biometric login under AuthMethod.biometry, sending the biometric
     * secret and the device fingerprint. The encrypted value and initialization vector are never
     * sent to the server; they come from the model and are only stored locally next to the
     * returned hash.
     */
    override suspend fun createUserBiometric(model: CreateBiometricModel): Result<Unit> {
        val response = authorizationRemote.createOfflineHash(
            authMethod = AuthMethod.biometry,
            secretValue = model.biometricSecretValue,
            clientIdentifier = model.deviceFingerprint,
        )

        // The mutation payload is passed to toApiResult, but on Success the data is cast to the
        // whole mutation Data, so the payload is read again from there.
        return when (val apiResult = response.toApiResult(response.data?.createOfflineHash)) {
            is ApiResult.Success -> {
                (apiResult.data as CreateOfflineHashMutation.Data).createOfflineHash?.let {
                    // A null payload or a blank hash stores nothing, yet the call still returns
                    // Success with the server's errors.
                    if (it.offlineHash.isNotBlank()) {
                        defaultPreference.saveBiometricOfflineHash(it.offlineHash)
                        defaultPreference.saveEncryptedBiometricValue(model.encryptedBiometricValue)
                        defaultPreference.saveBiometricInitializationVector(model.initializationVectorValue)
                        // The biometric-enabled flag is written as false after the three values
                        // are stored, as createUserPinCode also does.
                        defaultPreference.setBiometricEnabled(false)
                    }
                }
                Result.Success(Unit, apiResult.errors)
            }
            is ApiResult.Failure -> {
                Result.Failure(errors = apiResult.errors)
            }
        }
    }

    /**
     * Signs in with a stored offline hash plus the secret the user just entered.
     */
    override suspend fun login(model: LoginModel): Result<Unit> {
        // This when is used as an expression, so it must cover every LoginType; a new type needs
        // its own stored hash here.
        val offlineHash = when (model.loginType) {
            LoginType.LOGIN_BY_PIN_CODE -> defaultPreference.getPinOfflineHash()
            LoginType.LOGIN_BY_BIOMETRIC -> defaultPreference.getBiometricOfflineHash()
        }
        val response = authorizationRemote.signInUserByOfflineHash(
            offlineHash = offlineHash,
            secretValue = model.secretValue,
            clientIdentifier = model.clientIdentifier,
        )

        return when (val apiResult = response.toApiResult(response.data?.signInUserByOfflineHash)) {
            is ApiResult.Success -> {
                val signInData =
                    (apiResult.data as SignInUserByOfflineHashMutation.Data).signInUserByOfflineHash
                // The user is mapped and stored only when the payload carries one; a success
                // without a user leaves userRepository untouched.
                signInData?.user?.let {
                    userRepository.setUserModel(userMapper.toUserModel(it.userFragment))
                }

                // Tracked on every successful response, even one with no user or tokens.
                analyticsRepository.track(AnalyticsEvent.UserUpdated)

                // Both tokens must be non-blank, or neither is written. For example, a non-blank
                // access token with a blank refresh token saves nothing. The ?: "" fallbacks below
                // cannot be reached once this check passes.
                if (!signInData?.accessToken.isNullOrBlank() && !signInData?.refreshToken.isNullOrBlank()) {
                    defaultPreference.saveAccessToken(signInData?.accessToken ?: "")
                    defaultPreference.saveRefreshToken(signInData?.refreshToken ?: "")
                }

                Result.Success(Unit, apiResult.errors)
            }

            is ApiResult.Failure -> {
                // Only PIN logins get an exception; a failed biometric login returns a Failure
                // with just the errors.
                if (model.loginType == LoginType.LOGIN_BY_PIN_CODE) {
                    // If errorReferences contains the key offlineHashInactive, the result carries
                    // OfflineHashInactiveException, so callers can tell an inactive PIN hash apart
                    // from any other failure, which carries a plain Exception.
                    if (apiResult.errorReferences.containsKey("offlineHashInactive")) {
                        Result.Failure(
                            exception = OfflineHashInactiveException(),
                            errors = apiResult.errors,
                        )
                    } else {
                        Result.Failure(
                            exception = Exception(),
                            errors = apiResult.errors,
                        )
                    }
                } else {
                    Result.Failure(errors = apiResult.errors)
                }
            }
        }
    }

    /**
     * Asks the server to issue a password-recovery PIN code and returns whether it reported an
     * error, its message and the code's lifetime.
     */
    override suspend fun generatePasswordRecoveryCode(model: PasswordRecoveryModel): Result<GenerateConfirmationCodeAnswerModel> {
        val remoteModel = passwordRemoteMapper.toChangePasswordRequest(model)
        val response =
            authorizationRemote.generatePasswordRecoveryCode(remoteModel)

        return when (val apiResult = response.toApiResult(response.data?.generateUserPasswordRecoveryPincode)) {
            is ApiResult.Success -> {
                val result = (apiResult.data as GenerateUserPasswordRecoveryPincodeMutation.Data)
                    .generateUserPasswordRecoveryPincode.let {
                        GenerateConfirmationCodeAnswerModel(
                            it?.error ?: false,
                            it?.message,
                            it?.secondsToExpire
                        )
                    }
                Result.Success(
                    result,
                    errors = apiResult.errors,
                )
            }

            is ApiResult.Failure -> {
                Result.Failure(errors = apiResult.errors)
            }
        }
    }

    /**
     * Uses the same request mapper as generatePasswordRecoveryCode. On success it returns
     * Success(Unit) without passing on apiResult.errors, unlike the other methods.
     */
    override suspend fun changeUserPassword(model: PasswordRecoveryModel): Result<Unit> {
        val remoteModel = passwordRemoteMapper.toChangePasswordRequest(model)
        val response =
            authorizationRemote.changeUserPassword(remoteModel)

        return when (val apiResult = response.toApiResult(response.data?.createUserPasswordRecovery)) {
            is ApiResult.Success -> Result.Success(Unit)

            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    /**
     * Tells the server to deactivate the offline hash for this auth method and device. Locally
     * stored hashes and flags are not touched here.
     */
    override suspend fun inactivatePinOrBiometric(
        authMethod: AuthMethod,
        deviceFingerprint: String,
    ): Result<Unit> {
        val response = authorizationRemote.inactivateOfflineHash(authMethod, deviceFingerprint)

        return when (val apiResult = response.toApiResult(response.data?.inactivateOfflineHash)) {
            is ApiResult.Success -> Result.Success(Unit, apiResult.errors)

            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    /**
     * The Boolean comes from the payload's result field. If the payload or that field is null, the
     * call returns Success(false) instead of a Failure.
     */
    override suspend fun logOutUser(): Result<Boolean> {
        val response = authorizationRemote.signoutUser()

        return when (val apiResult = response.toApiResult(response.data?.signoutUser)) {
            is ApiResult.Success -> Result.Success(
                response.data?.signoutUser?.result ?: false,
                errors = apiResult.errors
            )

            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    /**
     * The PIN itself is sent as the secret under AuthMethod.pin. Only the returned hash is stored
     * locally, and nothing is stored if the hash is blank.
     */
    override suspend fun createUserPinCode(password: String, deviceFingerPrint: String): Result<Unit> {
        val response = authorizationRemote.createOfflineHash(
            authMethod = AuthMethod.pin,
            secretValue = password,
            clientIdentifier = deviceFingerPrint,
        )

        return when (val apiResult = response.toApiResult(response.data?.createOfflineHash)) {
            is ApiResult.Success -> {
                (apiResult.data as CreateOfflineHashMutation.Data).createOfflineHash?.let {
                    if (it.offlineHash.isNotBlank()) {
                        defaultPreference.savePinOfflineHash(it.offlineHash)
                        defaultPreference.setBiometricEnabled(false)
                    }
                }
                Result.Success(Unit, apiResult.errors)
            }

            is ApiResult.Failure -> {
                Result.Failure(errors = apiResult.errors)
            }
        }
    }

    /**
     * Follows the same steps as login: store the user if present, track UserUpdated, then save the
     * tokens only if both are non-blank.
     */
    override suspend fun signInWithEmail(model: SignInEmailAndPasswordModel): Result<Unit> {
        val response =
            authorizationRemote.signinUser(model.email, model.password, model.clientIdentifier)

        return when (val apiResult = response.toApiResult(response.data?.signinUser)) {
            is ApiResult.Success -> {
                val signInData = (apiResult.data as SigninUserMutation.Data).signinUser
                signInData?.user?.let {
                    userRepository.setUserModel(userMapper.toUserModel(it.userFragment))
                }

                analyticsRepository.track(AnalyticsEvent.UserUpdated)

                if (!signInData?.accessToken.isNullOrBlank() && !signInData?.refreshToken.isNullOrBlank()) {
                    defaultPreference.saveAccessToken(signInData?.accessToken ?: "")
                    defaultPreference.saveRefreshToken(signInData?.refreshToken ?: "")
                }

                Result.Success(Unit, apiResult.errors)
            }

            is ApiResult.Failure -> {
                Result.Failure(errors = apiResult.errors)
            }
        }
    }

    /**
     * Only asks the server to send recovery instructions to the e-mail. Nothing is stored locally.
     */
    override suspend fun resetPassword(email: String): Result<Unit> {
        val response =
            authorizationRemote.sendPasswordRecoveryInstruction(email)

        return when (val apiResult = response.toApiResult(response.data?.sendPasswordRecoveryInstruction)) {
            is ApiResult.Success -> Result.Success(Unit, apiResult.errors)
            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    /**
     * Checks the entered PIN against the stored PIN hash, without signing in.
     */
    override suspend fun checkUserPinCode(password: String): Result<Unit> {
        val oldPinOfflineHash = defaultPreference.getPinOfflineHash()
        val response =
            authorizationRemote.checkPin(oldPinOfflineHash = oldPinOfflineHash, pin = password)

        return when (val apiResult = response.toApiResult(response.data?.checkPin)) {
            is ApiResult.Success -> Result.Success(Unit, apiResult.errors)
            is ApiResult.Failure -> {
                // Maps failures the same way as a PIN login: offlineHashInactive gives
                // OfflineHashInactiveException, and any other failure gives a plain Exception.
                if (apiResult.errorReferences.containsKey("offlineHashInactive")) {
                    Result.Failure(
                        exception = OfflineHashInactiveException(),
                        errors = apiResult.errors,
                    )
                } else {
                    Result.Failure(
                        exception = Exception(),
                        errors = apiResult.errors,
                    )
                }
            }
        }
    }

    /**
     * Signs in with a Google ID token or a Facebook access token. Some error responses are turned
     * into a linking answer instead of a failure.
     */
    override suspend fun signInWithSocialNetwork(model: SignInSocialNetworkModel): Result<SignInSocialNetworkAnswerModel> {
        val response = authorizationRemote.signInSocialNetworkUser(
            model.email,
            model.provider,
            model.googleIdToken,
            model.facebookAccessToken,
            model.clientIdentifier
        )
        // These defaults hold when no error carries the matching extension, so a response without
        // errors leaves linking false and the e-mail empty.
        var userCanBeLinked = false
        var responseEmail = ""
        var responseValidationError = false

        // Error extensions tell whether the account can be linked and which e-mail it belongs to
        response.errors?.forEach { error ->
            if (error.extensions?.containsKey("user_can_be_linked") == true) {
                // Every error that has this key overwrites the flag, so the last one wins. A value
                // that is not a Boolean counts as false.
                userCanBeLinked = error.extensions?.get("user_can_be_linked") as? Boolean ?: false
            }
            if (error.extensions?.containsKey("email") == true) {
                responseEmail = error.extensions?.get("email") as? String ?: ""
            }
            if (error.extensions?.containsKey("code") == true) {
                // The elvis operator binds tighter than ==, so the code compares ((value as?
                // String) ?: "") with validationError. A non-string code becomes the empty string
                // and gives false. As with the other flags, the last error that has a code
                // decides: codes validationError then other give false.
                responseValidationError = error.extensions?.get("code") as? String ?: "" == "validationError"
            }
        }

        // Success runs the same user, analytics and token steps as the other sign-ins before it
        // builds the answer model.
        return when (val apiResult = response.toApiResult(response.data?.signInSocialNetworkUser)) {
            is ApiResult.Success -> {
                val signInData =
                    (apiResult.data as SignInSocialNetworkUserMutation.Data).signInSocialNetworkUser
                signInData?.user?.let {
                    userRepository.setUserModel(userMapper.toUserModel(it.userFragment))
                }

                analyticsRepository.track(AnalyticsEvent.UserUpdated)

                if (!signInData?.accessToken.isNullOrBlank() && !signInData?.refreshToken.isNullOrBlank()) {
                    defaultPreference.saveAccessToken(signInData?.accessToken ?: "")
                    defaultPreference.saveRefreshToken(signInData?.refreshToken ?: "")
                }

                // On success isUserExist is always true, whatever the extensions said. The e-mail
                // is empty unless some error carried one.
                Result.Success(
                    SignInSocialNetworkAnswerModel(
                        socialNetworkEmail = responseEmail,
                        isUserExist = true,
                        isSocialNetworkLinked = true
                    ),
                    errors = apiResult.errors,
                )
            }

            is ApiResult.Failure -> {
                // A validation error is turned into a Success with isSocialNetworkLinked false, so the caller
                // gets the e-mail and the linking flag instead of a bare failure. Every other
                // error stays a Failure.
                if (responseValidationError) {
                    Result.Success(
                        SignInSocialNetworkAnswerModel(
                            socialNetworkEmail = responseEmail,
                            isUserExist = userCanBeLinked,
                            isSocialNetworkLinked = false
                        ),
                        errors = apiResult.errors
                    )
                } else {
                    Result.Failure(errors = apiResult.errors)
                }
            }
        }
    }

    /**
     * Builds the registration input from the model. A successful registration also signs the user
     * in: it stores the user and tokens and records two analytics events.
     */
    override suspend fun register(model: RegistrationModel): Result<Unit> {
        val registrationTraderInput = RegistrationTraderInput(
            agreement = model.agreement,
            country = model.country,
            email = model.email,
            password = model.password,
            sessionType = Optional.Present(PlatformType.mobile),
            networkParams = if (model.provider == null) {
                // No provider means a plain e-mail sign-up, so the network parameters are left out
                // of the request entirely.
                Optional.Absent
            } else {
                // Both social tokens are wrapped in Optional.Present, whatever the provider. In
                // Apollo, a Present value that is null is sent as an explicit null rather than
                // left out.
                Optional.Present(
                    NetworkParams(
                        provider_type = model.provider,
                        google_oauth2_id_token = Optional.Present(model.googleIdToken),
                        facebook_oauth2_access_token = Optional.Present(model.facebookAccessToken)
                    )
                )
            },
            licenseParams = Optional.Present(LicenseParams(model.licenceKey)),
            // Empty partner codes are not sent
            referrerPartnerCode = if (model.partnerCode.isEmpty()) {
                // Only an empty string is left out. A string of spaces is not empty, so it is sent
                // as a partner code.
                Optional.Absent
            } else {
                Optional.Present(model.partnerCode)
            },
            marketReferrerPartnerCode = if (model.marketPartnerCode.isEmpty()) {
                Optional.Absent
            } else {
                Optional.Present(model.marketPartnerCode)
            },
            clientIdentifier = Optional.Present(model.clientIdentifier),
        )

        // Sends the registration mutation built above.
        val response = authorizationRemote.registrationTrader(registrationTraderInput)

        return when (val apiResult = response.toApiResult(response.data?.registrationTrader)) {
            is ApiResult.Success -> {
                val signInData = (apiResult.data as RegistrationTraderMutation.Data).registrationTrader
                signInData?.user?.let {
                    userRepository.setUserModel(userMapper.toUserModel(it.userFragment))
                }

                // Here the tokens are saved before UserUpdated is tracked; the sign-in methods
                // track first and then save.
                if (!signInData?.accessToken.isNullOrBlank() && !signInData?.refreshToken.isNullOrBlank()) {
                    defaultPreference.saveAccessToken(signInData?.accessToken ?: "")
                    defaultPreference.saveRefreshToken(signInData?.refreshToken ?: "")
                }

                analyticsRepository.track(AnalyticsEvent.UserUpdated)

                // The provider decides which social flag is true. A null provider (plain e-mail
                // sign-up) sets both flags to false.
                analyticsRepository.track(
                    event = AnalyticsEvent.SuccessRegistration(
                        country = model.country,
                        usedGoogle = model.provider == AccountType.google_oauth2,
                        usedFacebook = model.provider == AccountType.facebook,
                    )
                )

                // Returns Success with any errors the server sent back.
                Result.Success(Unit, apiResult.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }
}
