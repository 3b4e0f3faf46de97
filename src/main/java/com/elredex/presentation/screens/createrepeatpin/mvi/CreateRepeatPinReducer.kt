/*
 * Turns each action of the repeat-PIN screen into a pair of new state and optional one-off news,
 * where null leaves that part unchanged or unsent. Typed digits live in the reducer's own
 * currentPin, which persists across reduce calls. The state only exposes countFilledPins, the
 * zero-based index of the last entered digit. Entering the fourth digit turns isLoading on, and
 * the later navigation, error or network actions turn it off. The error and network actions also
 * wipe the typed PIN.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Every visible text, including titles and the error and success messages, is looked up from
 * labelHelper by key.
 */
class CreateRepeatPinReducer(
    private val labelHelper: LabelHelper
) :
    Reducer<CreateRepeatPinState, CreateRepeatPinAction, CreateRepeatPinNews> {

    /**
     * Digits typed so far. It is kept outside the state, so each action that restarts entry must
     * clear it here: hiding the screen, failure, wrong repeat PIN and network error.
     */
    var currentPin = ""

    override suspend fun reduce(
        currentState: CreateRepeatPinState,
        action: CreateRepeatPinAction
    ) = when (action) {
        is CreateRepeatPinAction.OnPinClicked -> {
            when {
                // Fewer than three digits came before this one, so the digit is appended and its
                // index reported. For example, the first digit gives length 1 and countFilledPins
                // 0.
                currentPin.length + 1 < 4 -> {
                    currentPin += action.value
                    val newState = currentState.copy(
                        countFilledPins = currentPin.length - 1
                    )
                    Pair(newState, null)
                }

                // This digit completes the PIN. After three digits, the fourth gives length 4 and
                // countFilledPins 3, and it turns isLoading on.
                currentPin.length + 1 == 4 -> {
                    currentPin += action.value
                    Pair(
                        currentState.copy(
                            countFilledPins = currentPin.length - 1,
                            isLoading = true
                        ),
                        null
                    )
                }

                // PIN is already complete: neither state nor news change
                else -> Pair(null, null)
            }
        }

        is CreateRepeatPinAction.OnRemoveButtonClicked -> {
            // An empty PIN sends no new state. Otherwise the last character is dropped, so two
            // digits become one and countFilledPins goes from 1 to 0.
            if (currentPin.isNotBlank()) {
                currentPin = currentPin.substring(0, currentPin.length - 1)
                val newState = currentState.copy(
                    countFilledPins = currentPin.length - 1
                )
                Pair(newState, null)
            } else {
                Pair(null, null)
            }
        }

        is CreateRepeatPinAction.OnBackPressed -> {
            // Back only emits news and keeps the typed digits.
            Pair(null, CreateRepeatPinNews.ComeBack)
        }

        is CreateRepeatPinAction.OnHideScreen -> {
            // Clears the typed digits and shows no filled positions (-1), but leaves isLoading as
            // it was.
            currentPin = ""
            val newState = currentState.copy(
                countFilledPins = -1
            )
            Pair(newState, null)
        }

        is CreateRepeatPinAction.HandleOpenScreen -> {
            // Registration and authorization share one set of texts and show the bottom
            // description. Any other type gets the change-PIN texts, hides the bottom line and
            // keeps the previous bottomTitle.
            when (action.createPinType) {
                CreatePinType.CREATE_PIN_FROM_REGISTRATION,
                CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> Pair(
                    currentState.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.create_pin.from_auth.toolbar_title"),
                        headerTitle = labelHelper.getLabel("mobile.create_pin.from_auth.repeat.header"),
                        bottomTitle = labelHelper.getLabel("mobile.create_pin.from_auth.description"),
                        bottomTitleVisible = true
                    ),
                    null
                )
                else -> Pair(
                    currentState.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.create_pin.from_change_pin.toolbar_title"),
                        headerTitle = labelHelper.getLabel("mobile.create_pin.from_change_pin.repeat.header"),
                        bottomTitleVisible = false
                    ),
                    null
                )
            }
        }

        is CreateRepeatPinAction.OpenAdditionalScreen -> {
            // This and the navigation cases that follow end loading and send the route with an
            // empty message. Only the main-page-with-error case carries text, and profile settings
            // sends success news instead.
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndError(
                    "",
                    CreateRepeatPinFragmentDirections.repeatPinToAdditionalScreen(action.additionalScreenType)
                )
            )
        }

        is CreateRepeatPinAction.OpenRequestPushPermissionScreen -> {
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndError(
                    "",
                    CreateRepeatPinFragmentDirections.repeatPinToRequestPushPermissionsScreen()
                )
            )
        }

        is CreateRepeatPinAction.OpenMarketTradingViewScreen -> {
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndError(
                    "",
                    CreateRepeatPinFragmentDirections.repeatPinToMarketTradingViewScreen()
                )
            )
        }

        is CreateRepeatPinAction.OpenMainPage -> {
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndError(
                    "",
                    CreateRepeatPinFragmentDirections.repeatPinToMainPage()
                )
            )
        }

        is CreateRepeatPinAction.OpenMainPageWithError -> {
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndError(
                    action.errorMessage,
                    CreateRepeatPinFragmentDirections.repeatPinToMainPage()
                )
            )
        }

        is CreateRepeatPinAction.OpenBiometricRequestPage -> {
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndError(
                    "",
                    CreateRepeatPinFragmentDirections.repeatPinToBiometricRequest(
                        action.requestType
                    )
                )
            )
        }

        is CreateRepeatPinAction.OpenProfileSettingsScreen -> {
            // Success news pairs the change-PIN success label with the route to profile settings.
            Pair(
                currentState.copy(
                    isLoading = false
                ),
                CreateRepeatPinNews.OpenScreenAndSuccess(
                    labelHelper.getLabel("mobile.create_pin.from_change_pin.success_message"),
                    CreateRepeatPinFragmentDirections.repeatPinToProfileSettings()
                )
            )
        }

        is CreateRepeatPinAction.CreatePinFailure -> {
            // Resets entry so the PIN is typed again. An empty error message falls back to the
            // default error label.
            currentPin = ""
            Pair(
                currentState.copy(
                    countFilledPins = -1,
                    isLoading = false
                ),
                CreateRepeatPinNews.ShowError(action.errorMessage.ifEmpty { labelHelper.getLabel(
                    "mobile.error.default"
                ) })
            )
        }

        is CreateRepeatPinAction.ShowError -> {
            // Same reset as a failure, but the message is always the wrong-repeat-PIN label.
            currentPin = ""
            Pair(
                currentState.copy(
                    countFilledPins = -1,
                    isLoading = false
                ),
                CreateRepeatPinNews.ShowError(labelHelper.getLabel("mobile.error.wrong_repeat_pin"))
            )
        }

        is CreateRepeatPinAction.ErrorNetworkConnection -> {
            // Resets entry and loading, then sends info news with the network icon and label
            // rather than error news.
            currentPin = ""
            Pair(
                currentState.copy(
                    countFilledPins = -1,
                    isLoading = false
                ),
                CreateRepeatPinNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            )
        }

        // The screen opening is answered by the middleware with HandleOpenScreen.
        is CreateRepeatPinAction.OnScreenOpened -> Pair(null, null)
    }
}
