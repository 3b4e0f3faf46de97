/*
 * Drives the repeat-PIN screen. It collects typed digits in currentPin and compares the fourth
 * digit's result with the PIN handed over by OnScreenOpened. On a match with network available, it
 * sends the PIN and the Android ID to the repository. A successful save leads to the next screen,
 * chosen from the flow type held in currentPinType, user data, remote config and device checks.
 * OnScreenOpened must run first, because it sets previousPin and currentPinType. Each mismatch,
 * network error or failed request clears currentPin so the user can start over.
 */
package com.elredex.presentation.screens.createrepeatpin.middleware

import android.content.Context
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.createpin.CreatePinModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import app.preferences.DefaultPreference
import extensions.toErrorMessage
import remoteconfig.RemoteConfig
import app.repository.RepositoryHolderD
import additionalscreen.GetAdditionalScreenUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import app.domain.grace.isGracePeriodEnabled
import kotlin.coroutines.cancellation.CancellationException
class CreateRepeatPinMiddleware(
    private val context: Context,
    private val createPinUseCase: RepositoryHolderD,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: UserAccessor,
) : Middleware<CreateRepeatPinAction>() {
    /**
     * Built one click at a time. After a successful save it keeps its four characters, so later
     * clicks fall through to the ignored branch.
     */
    var currentPin = ""
    var previousPin = ""
    /**
     * NOTING stays until OnScreenOpened runs. A save made in that state routes to
     * OpenProfileSettingsScreen.
     */
    var currentPinType = CreatePinType.NOTING
    override suspend fun effect(action: CreateRepeatPinAction): CreateRepeatPinAction? =
        when (action) {
            is CreateRepeatPinAction.OnScreenOpened -> {
                defaultPreference.setPinScreenOpened(true)
                // A null pin becomes an empty string, so the later comparison is always between
                // non-null strings.
                previousPin = action.pin ?: ""
                currentPinType = action.createPinType
                CreateRepeatPinAction.HandleOpenScreen(
                    action.createPinType,
                ).also {
                    // Only the three listed flow types get a name. Any other type sends the open
                    // event with null.
                    val name =
                        when (action.createPinType) {
                            CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> "authorization"
                            CreatePinType.CREATE_PIN_FROM_REGISTRATION -> "registration"
                            CreatePinType.CREATE_PIN_FROM_CHANGE_PIN -> "change pin"
                            else -> null
                        }
                    sendAnalyticsEvent.send(AnalyticsEvent.OpenCreateRepeatPin(name))
                }
            }

            is CreateRepeatPinAction.OnPinClicked -> {
                // The length checks assume each click adds one character. With "12", the click is
                // appended and null is returned; with "123", the fourth character completes the
                // entry and triggers the comparison.
                if (currentPin.length + 1 < 4) {
                    currentPin += action.value
                    null
                } else if (currentPin.length + 1 == 4) {
                    currentPin += action.value
                    // On a mismatch the entry is wiped before ShowError, so the next click starts
                    // a fresh four-digit attempt.
                    if (previousPin != currentPin) {
                        currentPin = ""
                        CreateRepeatPinAction.ShowError
                    } else {
                        // Connectivity is checked before the request. When offline, the entry is
                        // cleared so a retry starts from an empty PIN.
                        if (AppUtils.isNetworkConnected(context)) {
                            createPin()
                        } else {
                            currentPin = ""
                            CreateRepeatPinAction.ErrorNetworkConnection
                        }
                    }
                } else {
                    null
                }
            }

            is CreateRepeatPinAction.OnRemoveButtonClicked -> {
                // Deletes the last character. An empty or whitespace-only entry is left unchanged.
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
                null
            }

            is CreateRepeatPinAction.OnHideScreen -> {
                currentPin = ""
                null
            }

            else -> null
        }

    /**
     * The permission screen is shown only when permission was never requested and notifications
     * are currently disabled. Every other case goes to the main page.
     */
    private fun checkAndRequestPushPermissions(backendErrors: Map<String, String>): CreateRepeatPinAction {
        return if (!defaultPreference.isPushPermissionRequested) {
            when (AppUtils.areNotificationsEnabled(context)) {
                true -> openMainPage(backendErrors)
                false -> CreateRepeatPinAction.OpenRequestPushPermissionScreen
            }
        } else {
            openMainPage(backendErrors)
        }
    }

    /**
     * Users on the market review list short-circuit everything else. An enabled grace period also
     * skips the additional screen that was fetched.
     */
    private suspend fun checkAdditionalScreen(backendErrors: Map<String, String>): CreateRepeatPinAction {
        return if (isUserForMarketReview()) {
            CreateRepeatPinAction.OpenMarketTradingViewScreen
        } else {
            when (val result = getAdditionalScreenUseCase.getAdditionalScreen()) {
                is Result.Success<AdditionalScreenType> -> {
                    if (isGracePeriodEnabled()) {
                        checkAndRequestPushPermissions(backendErrors)
                    } else {
                        CreateRepeatPinAction.OpenAdditionalScreen(result.value)
                    }
                }

                is Result.Failure -> {
                    checkAndRequestPushPermissions(backendErrors)
                }
            }
        }
    }

    /**
     * A failed user lookup counts as not being on the review list.
     */
    private suspend fun isUserForMarketReview(): Boolean {
        return when (val userResult = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                RemoteConfig.isEmailInMarketReviewList(
                    userResult.value.email
                )
            }

            else -> false
        }
    }

    /**
     * backendErrors reach the main page only on the non-biometric path. The biometric and
     * profile-settings results drop them.
     */
    private suspend fun onSuccessCreatePin(backendErrors: Map<String, String>): CreateRepeatPinAction {
        return when (currentPinType) {
            CreatePinType.CREATE_PIN_FROM_AUTHORIZATION,
            CreatePinType.CREATE_PIN_FROM_REGISTRATION,
                -> {
                if (AppUtils.isBiometricAvailable(context).not()) {
                    checkAdditionalScreen(backendErrors)
                } else {
                    CreateRepeatPinAction.OpenBiometricRequestPage(
                        when (currentPinType) {
                            CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION
                            else -> BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION
                        },
                    )
                }
            }

            else -> {
                CreateRepeatPinAction.OpenProfileSettingsScreen
            }
        }
    }

    private suspend fun createPin(): CreateRepeatPinAction {
        try {
            val model =
                CreatePinModel(
                    currentPin,
                    AppUtils.getAndroidId(context),
                )
            // The pin and fingerprint are passed through CreatePinModel to the repository call.
            return when (
                val result =
                    createPinUseCase.repository.createUserPinCode(
                        password = model.pinCodeValue,
                        deviceFingerPrint = model.deviceFingerprint,
                    )
            ) {
                is Result.Success -> {
                    // The success analytics event is sent only for the authorization and
                    // registration flows, not for a PIN change.
                    if (currentPinType == CreatePinType.CREATE_PIN_FROM_AUTHORIZATION ||
                        currentPinType == CreatePinType.CREATE_PIN_FROM_REGISTRATION
                    ) {
                        sendAnalyticsEvent.send(AnalyticsEvent.SuccessAuthorization)
                    }
                    // Errors returned alongside a success are passed on as a possibly empty map to
                    // the navigation logic.
                    onSuccessCreatePin(result.errors.orEmpty())
                }

                is Result.Failure -> {
                    currentPin = ""
                    CreateRepeatPinAction.CreatePinFailure(result.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception clears the entry and returns a failure with default arguments.
            currentPin = ""
            return CreateRepeatPinAction.CreatePinFailure()
        }
    }

    private fun openMainPage(backendErrors: Map<String, String>?): CreateRepeatPinAction {
        // A null or empty map gives the plain OpenMainPage. Otherwise the errors are turned into a
        // message shown with the main page.
        return if (backendErrors.isNullOrEmpty()) {
            CreateRepeatPinAction.OpenMainPage
        } else {
            CreateRepeatPinAction.OpenMainPageWithError(backendErrors.toErrorMessage())
        }
    }

    private suspend fun isGracePeriodEnabled(): Boolean {
        // Defaults to false, so a failed user lookup counts as no grace period.
        var isGracePeriodEnabled = false
        when (val currentUser = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                isGracePeriodEnabled = currentUser.value.isGracePeriodEnabled()
            }
            else -> {}
        }
        return isGracePeriodEnabled
    }
}
