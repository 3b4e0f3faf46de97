/*
 * Turns each action on the biometric-finish screen into the next action, or into null when it has
 * no effect. Opening the screen marks it as shown in preferences, stores the request type, sends
 * an analytics event and asks for screen data. On continue, the stored type either returns to
 * profile settings or runs a chain of checks: market review, then the additional-screen use case,
 * then the grace period, then push permission. OnScreenOpened must come before OnContinueClicked,
 * or the type is still NOTHING.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.middleware

import android.content.Context
import app.domain.grace.AppUtils
import app.domain.grace.isGracePeriodEnabled as isUserGracePeriodEnabled
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor
import remoteconfig.RemoteConfig
import additionalscreen.GetAdditionalScreenUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishAction
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import analytics.SendAnalyticsEvent
class BiometricFinishMiddleware(
    private val context: Context,
    private val getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: UserAccessor
) : Middleware<BiometricFinishAction>() {

    /**
     * Shared between the two action branches; while it is NOTHING, continue leads back to profile
     * settings.
     */
    var biometricRequestType: BiometricRequestType = BiometricRequestType.NOTHING

    override suspend fun effect(action: BiometricFinishAction): BiometricFinishAction? {
        return when(action) {
            is BiometricFinishAction.OnScreenOpened -> {
                defaultPreference.isBiometricFinishShown = true
                biometricRequestType = action.biometricRequestType
                sendAnalyticsEvent.invoke(AnalyticsEvent.OpenedBiometricFinishScreen)
                BiometricFinishAction.InitScreenData
            }
            is BiometricFinishAction.OnContinueClicked -> {
                when (biometricRequestType) {
                    BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION,
                    BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION -> {
                        checkAdditionalScreen()
                    }

                    else -> {
                        BiometricFinishAction.ComeBackToProfileSettingsScreen
                    }
                }
            }

            else -> null
        }
    }

    private suspend fun checkAdditionalScreen(): BiometricFinishAction {
        // Market review is checked first, so a listed user skips the additional screen even when
        // one exists.
        return if (isUserForMarketReview()) {
            BiometricFinishAction.OpenMarketTradingViewScreen
        }else {
            when (val result = getAdditionalScreenUseCase()) {
                is Result.Success -> {
                    // An additional screen is shown only on success outside the grace period;
                    // during the grace period, or on failure, control falls through to the
                    // push-permission check.
                    if (isGracePeriodEnabled()) {
                        checkAndRequestPushPermissions()
                    } else {
                        BiometricFinishAction.OpenAdditionalScreen(result.value)
                    }
                }

                is Result.Failure -> {
                    checkAndRequestPushPermissions()
                }
            }
        }
    }

    private fun checkAndRequestPushPermissions(): BiometricFinishAction {
        // The permission screen opens only if permission was never requested and notifications are
        // currently off; every other combination goes to the main page.
        return if (!defaultPreference.isPushPermissionRequested) {
            if (AppUtils.areNotificationsEnabled(context)) {
                BiometricFinishAction.OpenMainPage
            } else {
                BiometricFinishAction.OpenRequestPushPermissionScreen
            }
        } else {
            BiometricFinishAction.OpenMainPage
        }
    }

    private suspend fun isGracePeriodEnabled(): Boolean {
        val result = getUserDataUseCase.getUser()
        return if (result is Result.Success) {
            result.value.isUserGracePeriodEnabled()
        } else {
            false
        }
    }

    private suspend fun isUserForMarketReview(): Boolean {
        // Each helper fetches the user on its own, so one continue click may call getUser twice; a
        // failed fetch counts as false.
        val result = getUserDataUseCase.getUser()
        return if (result is Result.Success) {
            RemoteConfig.isEmailInMarketReviewList(result.value.email)
        } else {
            false
        }
    }
}
