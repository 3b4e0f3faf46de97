/*
 * Defines the closed set of one-off events the biometric request logic emits for the screen:
 * navigation, going back, info or error messages, prompt text, and a request to encrypt a string
 * with a given Cipher.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import com.elredex.presentation.base.mvi.News
import javax.crypto.Cipher
import androidx.navigation.NavDirections

sealed class BiometricRequestNews : News {

    /**
     * Both fields have defaults, so an instance can carry neither a destination nor a message.
     */
    data class OpenNextScreen(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : BiometricRequestNews()

    object ComeBack : BiometricRequestNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : BiometricRequestNews()

    data class ShowError(val errorMessage: String) : BiometricRequestNews()

    data class InitBiometricPromptInfo(
        val titleLabel: String,
        val subtitleLabel: String,
        val descriptionLabel: String,
        val negativeButtonLabel: String
    ) : BiometricRequestNews()

    object ShowBiometricForEncrypt : BiometricRequestNews()

    /**
     * Pairs the string with the Cipher to apply to it; ShowBiometricForEncrypt carries neither.
     */
    data class EncryptData(
        val data: String,
        val cipher: Cipher
    ) : BiometricRequestNews()
}
