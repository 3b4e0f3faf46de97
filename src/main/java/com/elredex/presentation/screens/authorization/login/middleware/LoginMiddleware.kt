/*
 * Turns login-screen actions into follow-up actions. It builds a PIN one digit at a time and
 * offers biometric login when the device supports it and biometric data is stored. Once the PIN is
 * complete, or a biometric secret has been decrypted, it sends that credential to the repository's
 * login call. After a successful login, a chain of checks (market review list, additional screen,
 * grace period, push permission) picks the next screen. The mutable currentPin is shared across
 * effect calls and is emptied on hide, on a network error and on every failed login.
 */
package com.elredex.presentation.screens.authorization.login.middleware

import android.content.Context
import additionalscreen.GetAdditionalScreenUseCase
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.base.Result.Failure
import com.elredex.domain.model.base.Result.Success
import extensions.toErrorMessage
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction.*
import com.elredex.presentation.screens.authorization.login.ui.model.LoginType
import exception.UnauthorizedException
import io.sentry.Sentry
import labels.LabelHelper
import app.repository.RepositoryHolderH
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import app.domain.grace.isGracePeriodEnabled
class LoginMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val loginByPinOrBiometricUseCase: RepositoryHolderH,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val getUserDataUseCase: UserAccessor
) : Middleware<LoginAction>() {

    /**
     * Holds the digits entered so far between calls; it is emptied on hide, on a missing network
     * and on any failed login.
     */
    var currentPin = ""

    /**
     * Returns the action to dispatch next, or null when the incoming action needs no follow-up.
     */
    override suspend fun effect(action: LoginAction): LoginAction? {
        return when (action) {
            is OnScreenOpened -> {
                defaultPreference.setOnScreenOpened(true)

                if (AppUtils.isBiometricAvailable(context) && defaultPreference.getBiometricData().isNotEmpty()) {
                    ShowBiometric(defaultPreference.getBiometricLogin())
                } else {
                    null
                }
            }

            is OnPinClicked -> {
                // The PIN has four digits; login starts once the fourth one is entered.
                if ((currentPin.length + 1) < 4) {
                    // Example: with "12" stored, 2 + 1 = 3 < 4, so the digit is appended and
                    // nothing is dispatched. With "123" stored, the next branch appends the fourth
                    // digit and login starts. While four digits are held, further clicks fall to
                    // the last branch and are ignored.
                    currentPin += action.value
                    null
                } else if ((currentPin.length + 1) == 4) {
                    currentPin += action.value

                    if (!AppUtils.isNetworkConnected(context)) {
                        // The PIN is emptied so the user re-enters all four digits after
                        // reconnecting.
                        currentPin = ""
                        ErrorNetworkConnection
                    } else {
                        loginByPinOrBiometric(
                            LoginType.LOGIN_BY_PIN_CODE,
                            currentPin
                        )
                    }
                } else {
                    null
                }
            }

            is OnRemoveButtonClicked -> {
                if (currentPin.isNotBlank()) {
                    // The isNotBlank guard keeps substring from being called with an end index of
                    // -1 on an empty PIN, which would throw.
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
                null
            }

            is OnForgotPinClicked -> {
                // Forgetting the PIN clears the stored user data before returning to the welcome
                // screen.
                clearUserDataUseCase()
                OpenWelcomeScreen
            }

            is OnButtonFingerprintClicked -> {
                if (AppUtils.isBiometricAvailable(context) && defaultPreference.getBiometricData().isNotEmpty()) {
                    ShowBiometric(defaultPreference.getBiometricLogin())
                } else {
                    null
                }
            }

            is OnHideScreen -> {
                currentPin = ""
                null
            }

            is OnLoginBiometricSuccess -> {
                // Pairs the authenticated cipher with the stored IV so the biometric secret can be
                // decrypted.
                NeedDecryptData(action.cipher, defaultPreference.getBiometricIv())
            }

            is OnUserCredentialsChangedOrDeleted -> {
                defaultPreference.clearCredentials()
                null
            }

            is OnBiometricSecretDecrypted -> {

                // An empty decrypted secret starts no login and dispatches nothing.
                if (action.secretValue.isEmpty()) {
                    null
                } else {
                    if (!AppUtils.isNetworkConnected(context)) {
                        currentPin = ""
                        ErrorNetworkConnection
                    } else {
                        loginByPinOrBiometric(
                            LoginType.LOGIN_BY_BIOMETRIC,
                            action.secretValue
                        )
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Sends the credential with its login type and the Android id, then maps the result to an
     * action. Apart from cancellation, every outcome, including unexpected exceptions, becomes a
     * LoginFailed-style or success action.
     */
    private suspend fun loginByPinOrBiometric(type: LoginType, credential: String): LoginAction {
        try {
            val response = loginByPinOrBiometricUseCase.repository.login(
                LoginModel(
                    type,
                    credential,
                    AppUtils.getAndroidId(context),
                )
            )

            return when (val result = response) {
                is Success -> {
                    sendAnalyticsEvent(AnalyticsEvent.SuccessAuthorization)

                    // Errors from a successful response are carried down the chain so the main
                    // page can still show them.
                    checkAdditionalScreen(result.errors)
                }
                is Failure -> {

                    currentPin = ""

                    // An UnauthorizedException also clears user data and signals logout. Any other
                    // failure only reports its error message.
                    if (result.exception !is UnauthorizedException) {
                        LoginFailed(result.errors.toErrorMessage())
                    } else {
                        clearUserDataUseCase()
                        LoginFailedWithLogout(result.errors.toErrorMessage())
                    }
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a failed login.
            throw cancellation
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Sentry.captureException(throwable)
            currentPin = ""
            // Unexpected errors are logged, sent to Sentry and shown to the user as the default
            // error label.
            return LoginFailed(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * Users on the market review list go straight to the market screen. Otherwise the additional
     * screen opens only when it loads successfully and the grace period is off. Every other case
     * continues to the push permission check.
     */
    private suspend fun checkAdditionalScreen(responseErrors: Map<String, String>?): LoginAction {
        return if (isUserForMarketReview()) {
            OpenMarketTradingViewScreen
        } else {
            when (val response = getAdditionalScreenUseCase()) {
                is Success -> {
                    if (isGracePeriodEnabled()) {
                        checkAndRequestPushPermissions(responseErrors)
                    } else {
                        return OpenAdditionalScreen(response.value)
                    }
                }
                is Failure -> {
                    checkAndRequestPushPermissions(responseErrors)
                }
            }
        }
    }

    /**
     * The permission screen appears only when permission was never asked and notifications are
     * disabled. Every other case opens the main page.
     */
    private fun checkAndRequestPushPermissions(responseErrors: Map<String, String>?): LoginAction {
        return if (!defaultPreference.isPushPermissionAsked()) {
            if (AppUtils.areNotificationsEnabled(context)) {
                openMainPage(responseErrors)
            } else {
                OpenRequestPushPermissionScreen
            }
        } else {
            openMainPage(responseErrors)
        }
    }

    private fun openMainPage(responseErrors: Map<String, String>?): LoginAction {
        // A null or empty error map means a plain success. Otherwise the errors are shown
        // alongside the successful login.
        return if (responseErrors != null && responseErrors.isNotEmpty()) {
            LoginSuccessWithError(responseErrors.toErrorMessage())
        } else {
            LoginSuccess
        }
    }

    private suspend fun isGracePeriodEnabled(): Boolean {
        // Any non-success user lookup counts as grace period disabled.
        return when (val userData = getUserDataUseCase.getUser()) {
            is Success -> userData.value.isGracePeriodEnabled()
            else -> false
        }
    }

    private suspend fun isUserForMarketReview(): Boolean {
        // Fetches the user again, independently of isGracePeriodEnabled. A failed lookup means the
        // user is not treated as a market reviewer.
        when (val userData = getUserDataUseCase.getUser()) {
            is Success -> {
                return RemoteConfig.isEmailInMarketReviewList(userData.value.email)
            }

            else -> return false
        }
    }
}
