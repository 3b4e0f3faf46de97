/*
 * Declares the closed set of actions for the login screen's MVI flow: PIN and button input,
 * biometric steps that carry an initialization vector, Cipher or encrypted bytes, and login
 * outcomes that carry an error message or a target screen.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import javax.crypto.Cipher

/**
 * Being sealed, every subclass is declared here, so a when over LoginAction can be exhaustive
 * without an else branch.
 */
sealed class LoginAction : Action {

    object OnScreenOpened : LoginAction()

    data class OnPinClicked(val value: String) : LoginAction()
    object OnRemoveButtonClicked : LoginAction()
    object OnForgotPinClicked : LoginAction()

    object OnButtonFingerprintClicked : LoginAction()

    object OnHideScreen : LoginAction()

    /**
     * Generated equals on a ByteArray property compares array references, not contents, so two
     * ShowBiometric values with equal bytes are unequal.
     */
    data class ShowBiometric(val initializationVector: ByteArray) : LoginAction()

    data class OnLoginBiometricSuccess(val cipher: Cipher) : LoginAction()
    data class OnLoginBiometricFailure(val errorMessage: String) : LoginAction()

    /**
     * Equality here is likewise decided by the Cipher and array references.
     */
    data class NeedDecryptData(val cipher: Cipher, val encryptedText: ByteArray) : LoginAction()

    object OnUserCredentialsChangedOrDeleted : LoginAction()
    data class OnBiometricSecretDecrypted(val secretValue: String) : LoginAction()
    object LoginSuccess : LoginAction()
    object ErrorNetworkConnection : LoginAction()
    object OpenMarketTradingViewScreen : LoginAction()
    data class LoginSuccessWithError(val errorMessage: String) : LoginAction()
    data class LoginFailed(val errorMessage: String) : LoginAction()
    data class LoginFailedWithLogout(val errorMessage: String) : LoginAction()
    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType) : LoginAction()
    object OpenRequestPushPermissionScreen : LoginAction()
    object OpenWelcomeScreen : LoginAction()
}
