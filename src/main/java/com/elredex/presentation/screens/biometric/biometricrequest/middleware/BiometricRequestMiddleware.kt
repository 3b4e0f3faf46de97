/*
 * Turns biometric request screen actions into follow-up actions: `effect` gets one action and may
 * return the next one. `OnScreenOpened` stores the request type in the mutable
 * `biometricRequestType`, which the later set-up, skip and create branches read, so that action
 * has to come first. On the set-up path, a successful biometric prompt leads to a random secret.
 * The UI encrypts it, and the secret, the cipher output and the device id go to the repository. On
 * the skip path, the next screen is chosen in turn: the market review screen, an additional
 * screen, the push permission screen or the main page.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.middleware

import additionalscreen.GetAdditionalScreenUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import app.repository.RepositoryHolderC
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import app.domain.grace.areNotificationsEnabled
import app.domain.grace.getAndroidId
import app.domain.grace.isGracePeriodEnabled
import app.domain.grace.isNetworkConnected
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import timber.log.Timber
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import extensions.toErrorMessage
import java.util.UUID

class BiometricRequestMiddleware(
    private val context: Context,
    private val createBiometricUseCase: RepositoryHolderC,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: UserAccessor,
) : Middleware<BiometricRequestAction>() {

    /**
     * Stays NOTHING until `OnScreenOpened` runs. Before that, set-up leads to the PIN check, skip
     * leads back to profile settings, and create results carry NOTHING.
     */
    var biometricRequestType: BiometricRequestType = BiometricRequestType.NOTHING

    /**
     * Market review wins over everything else. If the user has the grace period enabled, a fetched
     * additional screen is dropped and the push permission check runs instead. A failed fetch also
     * falls through to that check.
     */
    private suspend fun checkAdditionalScreen(): BiometricRequestAction {
        if (isUserForMarketReview()) {
            return BiometricRequestAction.OpenMarketTradingViewScreen
        }
        return when (val res = getAdditionalScreenUseCase()) {
            is Result.Success -> {
              if (isGracePeriodEnabled()) {
                  checkAndRequestPushPermissions()
              } else {
                  BiometricRequestAction.OpenAdditionalScreen(res.value)
              }
            }

            is Result.Failure -> checkAndRequestPushPermissions()
        }
    }

    /**
     * The permission screen is returned only when permission was never requested and notifications
     * are off. For example, flag false and notifications disabled gives
     * `OpenRequestPushPermissionScreen`. Every other case gives `OpenMainPage`.
     */
    private fun checkAndRequestPushPermissions(): BiometricRequestAction {
        return if (!defaultPreference.isPushPermissionRequested) {
            if (context.areNotificationsEnabled()) {
                BiometricRequestAction.OpenMainPage
            } else {
                BiometricRequestAction.OpenRequestPushPermissionScreen
            }
        } else {
            BiometricRequestAction.OpenMainPage
        }
    }

    private suspend fun createBiometric(
        biometricSecretValue: String,
        encryptionResult: ByteArray?,
        initializationVector: ByteArray?
    ): BiometricRequestAction {
        // Returns before any model is built or the repository is called.
        if (!context.isNetworkConnected()) {
            return BiometricRequestAction.ErrorNetworkConnection
        }

        try {
            // A null encryption result or initialization vector is sent as an empty byte array.
            val model = CreateBiometricModel(
                biometricSecretValue = biometricSecretValue,
                encryptedBiometricValue = encryptionResult ?: ByteArray(0),
                initializationVectorValue = initializationVector ?: ByteArray(0),
                deviceFingerprint = AppUtils.getAndroidId(context)
            )

            return when (val res = createBiometricUseCase.repository.createUserBiometric(model)) {
                is Result.Success -> {
                    // A `Success` result can still carry errors. Only a null or empty error list
                    // counts as a clean success.
                    if (res.errors.isNullOrEmpty()) {
                        BiometricRequestAction.CreateBiometricSuccess(biometricRequestType)
                    } else {
                        BiometricRequestAction.CreateBiometricSuccessWithError(
                            biometricRequestType,
                            res.errors.toErrorMessage()
                        )
                    }
                }

                is Result.Failure -> BiometricRequestAction.CreateBiometricFailure(
                    res.errors.toErrorMessage()
                )
            }
        } catch (e: Exception) {
            // Any exception from building the model or from the repository call is logged. It
            // becomes a failure with an empty message.
            Timber.e(e)
            return BiometricRequestAction.CreateBiometricFailure("")
        }
    }

    private fun generateBiometricSecretString(): String {
        // The hash input is a random double scaled by 9999999, as text, followed by a random UUID.
        return AppUtils.sha256Hex(Math.random().times(9999999).toString() + UUID.randomUUID())
    }

    private suspend fun isGracePeriodEnabled(): Boolean {
        // A failed user fetch counts as grace period disabled. This check and the market review
        // check each call `getUser`, so one skip can fetch the user twice.
        val res = getUserDataUseCase.getUser()
        return res is Result.Success && res.value.isGracePeriodEnabled()
    }

    private suspend fun isUserForMarketReview(): Boolean {
        // Any non-success result means the user is not on the review list.
        return when (val res = getUserDataUseCase.getUser()) {
            is Result.Success -> RemoteConfig.isEmailInMarketReviewList(res.value.email)
            else -> false
        }
    }

    override suspend fun effect(action: BiometricRequestAction): BiometricRequestAction? {
        when (action) {
            is BiometricRequestAction.OnScreenOpened -> {
                // Set on every open, before the type is stored or analytics are sent.
                defaultPreference.setBiometricRequestScreenOpened(true)
                biometricRequestType = action.biometricRequestType
                // True only when the request comes from the PIN check flow. It is passed to
                // `InitScreenData` so the screen can configure its skip option.
                val skipOnlyAvailable =
                    action.biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_CHECK_PIN
                // Every type except authorization and registration, including NOTHING and the PIN
                // check type, is reported as "settings".
                val screen = when (biometricRequestType) {
                    BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION -> "authorization"
                    BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION -> "registration"
                    else -> "settings"
                }
                sendAnalyticsEvent(AnalyticsEvent.OpenedBiometricRequestScreen(screen))
                return BiometricRequestAction.InitScreenData(skipOnlyAvailable)
            }
            is BiometricRequestAction.OnSetUpClicked -> {
                sendAnalyticsEvent(AnalyticsEvent.ClickBiometricButton("set up"))
                // Authorization and registration go straight to the biometric prompt. Any other
                // type must pass the PIN check first.
                return if (biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION ||
                    biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION
                ) {
                    BiometricRequestAction.ShowBiometric
                } else {
                    BiometricRequestAction.OpenCheckPinScreen
                }
            }
            is BiometricRequestAction.OnSkipClicked -> {
                sendAnalyticsEvent(AnalyticsEvent.ClickBiometricButton("not now"))
                if (biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION ||
                    biometricRequestType == BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION
                ) {
                    return checkAdditionalScreen()
                } else {
                    return BiometricRequestAction.GoBackToProfileSettings
                }
            }
            is BiometricRequestAction.OnCreateBiometricAuthSuccess -> {
                // The cipher from the successful prompt is passed on unchanged with the new
                // secret, so the UI can encrypt that secret with it.
                return BiometricRequestAction.OnBiometricSecretValueGenerated(
                    generateBiometricSecretString(), action.cipher
                )
            }
            is BiometricRequestAction.OnBiometricSecretEncrypted -> {
                return createBiometric(
                    biometricSecretValue = action.biometricSecretValue,
                    encryptionResult = action.encryptionResult,
                    initializationVector = action.initializationVector
                )
            }
            else -> Unit
        }
        // Actions not matched above, and the matched branch with no return, end here with null.
        return null
    }
}
