/*
 * Actions for the biometric finish screen. The reducer handles InitScreenData and the navigation
 * actions. OnScreenOpened and OnContinueClicked reach only its else branches, so the reducer
 * yields neither state nor news for them.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType

sealed class BiometricFinishAction : Action {
    /**
     * Carries the request type, but the reducer reads no field of it.
     */
    data class OnScreenOpened(val biometricRequestType: BiometricRequestType) : BiometricFinishAction()
    object OnContinueClicked : BiometricFinishAction()
    object InitScreenData : BiometricFinishAction()
    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType) : BiometricFinishAction()
    object OpenMainPage : BiometricFinishAction()
    object OpenRequestPushPermissionScreen : BiometricFinishAction()
    object OpenMarketTradingViewScreen : BiometricFinishAction()
    object ComeBackToProfileSettingsScreen : BiometricFinishAction()
}
