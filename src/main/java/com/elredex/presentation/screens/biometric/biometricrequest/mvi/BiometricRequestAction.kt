/*
 * Defines every action the biometric request screen's MVI layer can dispatch: user events, results
 * of the biometric prompt and of encrypting a generated secret, navigation requests, and the
 * outcomes of creating biometric login, including a network error. Actions that carry data are
 * data classes, while fixed events are singleton objects.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import javax.crypto.Cipher

/**
 * Being sealed, a when expression over these actions can be checked for exhaustiveness, so adding
 * a subtype forces each such handler to cover it.
 */
sealed class BiometricRequestAction : Action {

    data class OnScreenOpened(val biometricRequestType: BiometricRequestType) : BiometricRequestAction()

    object OnSetUpClicked : BiometricRequestAction()

    object OnSkipClicked : BiometricRequestAction()

    data class OnCreateBiometricAuthSuccess(val cipher: Cipher) : BiometricRequestAction()

    data class OnCreateBiometricAuthFailure(val errorMessage: String) : BiometricRequestAction()

    /**
     * Data class equality compares ByteArray properties by reference, so two instances holding
     * equal bytes are still not equal.
     */
    data class OnBiometricSecretEncrypted(
        val biometricSecretValue: String,
        val encryptionResult: ByteArray,
        val initializationVector: ByteArray
    ) : BiometricRequestAction()

    data class InitScreenData(val needShowBiometric: Boolean) : BiometricRequestAction()

    object ShowBiometric : BiometricRequestAction()

    object OpenCheckPinScreen : BiometricRequestAction()

    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType) : BiometricRequestAction()

    object OpenRequestPushPermissionScreen : BiometricRequestAction()

    object OpenMainPage : BiometricRequestAction()

    object OpenMarketTradingViewScreen : BiometricRequestAction()

    object GoBackToProfileSettings : BiometricRequestAction()

    data class OnBiometricSecretValueGenerated(
        val biometricSecretValue: String,
        val cipher: Cipher
    ) : BiometricRequestAction()

    data class CreateBiometricSuccess(val biometricRequestType: BiometricRequestType) : BiometricRequestAction()

    data class CreateBiometricSuccessWithError(
        val biometricRequestType: BiometricRequestType,
        val errorMessage: String
    ) : BiometricRequestAction()

    data class CreateBiometricFailure(val errorMessage: String) : BiometricRequestAction()

    object ErrorNetworkConnection : BiometricRequestAction()
}
