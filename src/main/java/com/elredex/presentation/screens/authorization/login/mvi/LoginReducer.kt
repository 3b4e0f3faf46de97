/*
 * Turns login screen actions into a new LoginState, a one-off LoginNews event, or both, returned
 * as a pair where either side may be null. Entered PIN digits build up in the reducer's own
 * mutable pin field, not in the state. The state only mirrors that field as countFilledPins, which
 * is always set to the pin length minus one. Entering the fourth digit turns isLoading on, and
 * login results, network errors and navigation actions turn it off. Labels are looked up by key
 * through LabelHelper, and each navigation target comes from LoginFragmentDirections inside
 * OpenScreenWithPossibleError.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.login.ui.LoginFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper
class LoginReducer(private val labelHelper: LabelHelper) : Reducer<LoginState, LoginAction, LoginNews> {

    /**
     * Holds the entered digits outside LoginState, so every path that empties it also sets
     * countFilledPins to -1 to keep the two in step.
     */
    var pin = ""

    /**
     * The first element is the new state and the second is the news, and a null element carries
     * nothing for that half.
     */
    override suspend fun reduce(state: LoginState, action: LoginAction): Pair<LoginState?, LoginNews?> {
        return when (action) {
            is LoginAction.OnScreenOpened -> {
                val newState = state.copy(
                    headerTitle = labelHelper.getLabel("mobile.login.header"),
                    forgotPinTitle = labelHelper.getLabel("mobile.login.forgot_pin"))

                val news = LoginNews.InitBiometricPromptInfo(labelHelper.getLabel("mobile.biometric_dialog.title"),
                    labelHelper.getLabel("mobile.biometric_dialog.subtitle"),
                    labelHelper.getLabel("mobile.biometric_dialog.description"),
                    labelHelper.getLabel("mobile.biometric_dialog.negative_button"))
                Pair(newState, news)
            }
            is LoginAction.OnPinClicked               -> {
                when {
                    // Worked numbers: with pin "12" the check is 3 < 4, so the digit is appended
                    // to give "123" and countFilledPins becomes 2, the zero-based index of the
                    // last filled digit.
                    pin.length + 1 < 4  -> {
                        pin += action.value
                        Pair(state.copy(countFilledPins = pin.length -1), null)
                    }
                    // Only the digit that makes the length exactly four reaches here: "123"
                    // becomes "1234", countFilledPins becomes 3 and isLoading turns on. This
                    // branch does not start a login itself.
                    pin.length + 1 == 4 -> {
                        pin += action.value
                        Pair(state.copy(countFilledPins = pin.length -1, isLoading = true), null)
                    }
                    else                -> {
                        Pair(null, null)
                    }
                }
            }
            is LoginAction.OnRemoveButtonClicked      -> {
                // An empty pin returns nothing. Otherwise the last digit is dropped, so "12"
                // becomes "1" and countFilledPins falls from 1 to 0.
                if (pin.isNotBlank()) {
                    pin = pin.substring(0, pin.length - 1)
                    Pair(state.copy(countFilledPins = pin.length -1), null)
                } else {
                    Pair(null, null)
                }
            }
            is LoginAction.OnForgotPinClicked         -> {
                // The welcome page opens once the middleware has cleared the user's data.
                Pair(null, null)
            }
            is LoginAction.OpenWelcomeScreen          -> {
                Pair(null, LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToWelcomePage()))
            }
            is LoginAction.OnHideScreen               -> {
                // Hiding the screen discards the entered digits, so the PIN starts empty again.
                pin = ""
                Pair(state.copy(countFilledPins = -1), null)
            }
            is LoginAction.OnLoginBiometricSuccess    -> {
                Pair(state.copy(isLoading = true), null)
            }
            is LoginAction.OnLoginBiometricFailure    -> {
                Pair(
                    null,
                    LoginNews.ShowError(
                        action.errorMessage.ifEmpty {
                            // The default error label is used only when the supplied message is
                            // empty.
                            labelHelper.getLabel("mobile.error.default")
                        }
                    )
                )
            }

            is LoginAction.OnUserCredentialsChangedOrDeleted -> {
                Pair(state.copy(isLoading = false),
                    LoginNews.ShowChangedOrDeletedCredentialDialog(labelHelper.getLabel("mobile.login.biometric_error_dialog.title"),
                        labelHelper.getLabel("mobile.login.biometric_error_dialog.description"),
                        labelHelper.getLabel("mobile.login.biometric_error_dialog.positive_button")))
            }

            is LoginAction.ErrorNetworkConnection                -> {
                pin = ""
                // A network failure clears the PIN and loading together and shows an info message
                // with the network error icon.
                Pair(state.copy(countFilledPins = -1,isLoading = false),
                    LoginNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network")))
            }
            is LoginAction.ShowBiometric              -> {
                // The initialization vector goes into the news unchanged, so the view can start
                // biometric decryption with it.
                Pair(state.copy(isFingerprintVisible = true),
                    LoginNews.ShowBiometricForDecrypt(action.initializationVector))
            }
            is LoginAction.NeedDecryptData            -> {
                Pair(null, LoginNews.DecryptData(action.cipher, action.encryptedText))
            }
            is LoginAction.OpenMarketTradingViewScreen -> {
                // Passes an empty error message, whereas LoginSuccessWithError below forwards
                // action.errorMessage to the same kind of news.
                Pair(state.copy(isLoading = false),
                    LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToMarketTradingViewScreen(),
                        ""))
            }
            is LoginAction.LoginSuccess               -> {
                Pair(state.copy(isLoading = false),
                    LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToMainPage(), ""))
            }
            is LoginAction.LoginSuccessWithError      -> {
                Pair(state.copy(isLoading = false),
                    LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToMainPage(),
                        action.errorMessage))
            }

            is LoginAction.LoginFailed                -> {
                // Both failure actions clear the PIN and stop loading. They differ only in whether
                // the error is shown here or carried along to the welcome page.
                pin = ""
                Pair(state.copy(countFilledPins = -1, isLoading = false),
                    LoginNews.ShowError(action.errorMessage))
            }
            is LoginAction.LoginFailedWithLogout      -> {
                pin = ""
                Pair(state.copy(countFilledPins = -1, isLoading = false),
                    LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToWelcomePage(), action.errorMessage))
            }

            is LoginAction.OpenAdditionalScreen       -> {
                Pair(state.copy(isLoading = false),
                    LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToAdditionalScreen(action.additionalScreenType),
                        ""))
            }

            is LoginAction.OpenRequestPushPermissionScreen -> {
                Pair(state.copy(isLoading = false),
                    LoginNews.OpenScreenWithPossibleError(LoginFragmentDirections.loginToRequestPushPermissionsScreen(),
                        ""))
            }

            else                                      -> Pair(null, null)
        }
    }

}
