/*
 * Declares the one-off events the login screen's MVI layer can emit: error and info messages,
 * navigation that may carry an error, and the steps of a biometric prompt and credential
 * decryption.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.News
import javax.crypto.Cipher
import androidx.navigation.NavDirections

sealed class LoginNews : News {
    data class ShowError(val errorMessage: String) : LoginNews()

    data class ShowInfo(
        val icon: Int,
        val text: String
    ) : LoginNews()

    /**
     * Both fields have defaults, so an instance can carry only a destination, only an error
     * message, both, or neither.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : LoginNews()

    data class InitBiometricPromptInfo(
        val titleLabel: String,
        val subtitleLabel: String,
        val descriptionLabel: String,
        val negativeButtonLabel: String
    ) : LoginNews()

    /**
     * Being arrays, the ByteArray fields here and in DecryptData take part in equals and hashCode
     * by reference, so two events with identical bytes are not equal.
     */
    data class ShowBiometricForDecrypt(val initializationVector: ByteArray) : LoginNews()
    data class ShowChangedOrDeletedCredentialDialog(
        val titleLabel: String,
        val descriptionsLabel: String,
        val positiveButtonLabel: String
    ) : LoginNews()

    data class DecryptData(val cipher: Cipher, val encryptedText: ByteArray) : LoginNews()
}
