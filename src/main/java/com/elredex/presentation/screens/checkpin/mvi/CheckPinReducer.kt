/*
 * Turns check-PIN screen actions into a new screen state and an optional one-shot news event,
 * returned together as a pair. The reducer keeps the typed digits and the screen mode in its own
 * fields across calls, so OnScreenOpened has to run first to set the mode that the success actions
 * read later. Digit and remove actions grow or shrink the pin and expose only the index of its
 * last digit. Success actions navigate according to the mode, while failures and network errors
 * clear the pin, reset the dots to -1 and stop loading.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.checkpin.ui.CheckPinFragmentDirections
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.stopwatch.ex.rev.R

class CheckPinReducer(private val labelHelper: LabelHelper) : Reducer<CheckPinState, CheckPinAction, CheckPinNews> {
    /**
     * Holds the digits typed so far; they never enter CheckPinState. It is emptied on every
     * failure and network error, but success leaves it as it is.
     */
    var pin = ""
    /**
     * Stays NOTHING until OnScreenOpened sets it, and while it is NOTHING the success actions emit
     * no news.
     */
    var checkPinType: CheckPinType = CheckPinType.NOTHING


    /**
     * Both results start null and each branch fills only what it changes, so a null slot in the
     * returned pair means no new state or no news for that action.
     */
    override suspend fun reduce(state: CheckPinState, action: CheckPinAction): Pair<CheckPinState?, CheckPinNews?> {
        var newState: CheckPinState? = null
        var action2: CheckPinNews? = null
        when (action) {
            is CheckPinAction.OnScreenOpened -> {
                // Stored because CheckPinSuccess and CheckPinSuccessWithError carry no mode, and
                // they read this field to pick the next screen.
                checkPinType = action.checkPinType
                when (checkPinType) {
                    CheckPinType.CHECK_PIN_FOR_CHANGE_PIN -> {
                        newState = state.copy(
                            toolbarTitle = labelHelper.getLabel("mobile.check_pin.change_pin.toolbar_title"),
                            headerTitle = labelHelper.getLabel("mobile.check_pin.header"),
                            forgotPinTitle = labelHelper.getLabel("mobile.check_pin.forgot_pin")
                        )
                    }
                    // Same labels as the change-PIN mode, except that the toolbar title is left
                    // empty.
                    CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC -> {
                        newState = state.copy(
                            toolbarTitle = "",
                            headerTitle = labelHelper.getLabel("mobile.check_pin.header"),
                            forgotPinTitle = labelHelper.getLabel("mobile.check_pin.forgot_pin")
                        )
                    }
                    // Labels stay unset and the screen is closed at once through ComeBack.
                    CheckPinType.NOTHING -> {
                        action2 = CheckPinNews.ComeBack
                    }
                }
            }
            is CheckPinAction.OnPinClicked -> {
                // The PIN has 4 digits; countFilledPins is the index of the last filled one.
                // Entering the last digit switches to loading while the PIN is checked.
                if (pin.length + 1 < 4) {
                    // Example: pin "12" plus a tap on 3 gives "123" and countFilledPins 2.
                    pin += action.value
                    newState = state.copy(
                        countFilledPins = pin.length - 1
                    )
                } else if (pin.length + 1 == 4) {
                    // Example: pin "123" plus a tap on 4 gives length 4, countFilledPins 3 and
                    // loading on. Once the pin has 4 characters, neither branch matches, so later
                    // taps return a null state.
                    pin += action.value
                    newState = state.copy(
                        countFilledPins = pin.length - 1,
                        isLoading = true
                    )
                }
            }
            is CheckPinAction.OnRemoveButtonClicked -> {
                // Removing from an empty pin changes nothing. Example: "1" becomes "" and
                // countFilledPins becomes -1, meaning no dots are shown.
                if (!pin.isBlank()) {
                    pin = pin.substring(0, pin.length - 1)
                    newState = state.copy(
                        countFilledPins = pin.length - 1
                    )
                }
            }
            is CheckPinAction.OnForgotPinClicked -> {
                action2 = CheckPinNews.OpenScreenWithPossibleError(
                    CheckPinFragmentDirections.checkPinToWelcomePage())
            }
            is CheckPinAction.OnBackPressed -> {
                action2 = CheckPinNews.ComeBack
            }
            is CheckPinAction.ErrorNetworkConnection -> {
                // Clearing the pin together with the -1 counter lets the user start over from the
                // first digit.
                pin = ""
                newState = state.copy(
                    isLoading = false,
                    countFilledPins = -1
                )
                val ic = R.drawable.ic_network_error
                val errMess = labelHelper.getLabel("mobile.error.network")
                action2 = CheckPinNews.ShowInfo(ic, errMess)
            }
            is CheckPinAction.CheckPinSuccess -> {
                // Only loading is switched off, and the counter keeps showing all four dots.
                newState = state.copy(isLoading = false)
                // NOTHING opens no screen, so action2 stays null for that mode.
                when (checkPinType) {
                    CheckPinType.CHECK_PIN_FOR_CHANGE_PIN -> {
                        // Passes an empty error text, while CheckPinSuccessWithError forwards
                        // action.errorMessage to the same destinations.
                        action2 = CheckPinNews.OpenScreenWithPossibleError(
                            CheckPinFragmentDirections.checkPinToCreatePin(
                                CreatePinType.CREATE_PIN_FROM_CHANGE_PIN),
                            ""
                        )
                    }
                    CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC -> {
                        action2 = CheckPinNews.OpenScreenWithPossibleError(
                            CheckPinFragmentDirections.checkPinToBiometricRequest(
                                BiometricRequestType.BIOMETRIC_REQUEST_FROM_CHECK_PIN),
                            ""
                        )
                    }
                    CheckPinType.NOTHING -> {}
                }
            }
            is CheckPinAction.CheckPinSuccessWithError -> {
                newState = state.copy(isLoading = false)
                when (checkPinType) {
                    CheckPinType.CHECK_PIN_FOR_CHANGE_PIN -> {
                        action2 = CheckPinNews.OpenScreenWithPossibleError(
                            CheckPinFragmentDirections.checkPinToCreatePin(
                                CreatePinType.CREATE_PIN_FROM_CHANGE_PIN),
                            action.errorMessage
                        )
                    }
                    CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC -> {
                        action2 = CheckPinNews.OpenScreenWithPossibleError(
                            CheckPinFragmentDirections.checkPinToBiometricRequest(
                                BiometricRequestType.BIOMETRIC_REQUEST_FROM_CHECK_PIN),
                            action.errorMessage
                        )
                    }
                    CheckPinType.NOTHING -> {}
                }
            }
            is CheckPinAction.CheckPinFailed -> {
                // The user stays on this screen and sees the error, unlike
                // CheckPinFailedWithLogout, which leaves for the welcome page.
                pin = ""
                newState = state.copy(
                    isLoading = false,
                    countFilledPins = -1
                )
                action2 = CheckPinNews.ShowError(action.errorMessage)
            }
            is CheckPinAction.CheckPinFailedWithLogout -> {
                pin = ""
                newState = state.copy(
                    isLoading = false,
                    countFilledPins = -1
                )
                // Same reset as a plain failure, but the error text travels with the navigation to
                // the welcome page.
                action2 = CheckPinNews.OpenScreenWithPossibleError(
                    CheckPinFragmentDirections.checkPinToWelcomePage(),
                    action.errorMessage
                )
            }
        }
        return Pair(newState, action2)
    }
}
