/*
 * Builds a four-character PIN one click at a time, mirrors its progress in state, then emits
 * navigation to the repeat-PIN screen. The entered pin and the flow type live as mutable fields
 * that persist across reduce calls, so one reducer instance holds one screen's input.
 * OnScreenOpened should arrive first, because createPinType chooses the labels and is passed along
 * with the PIN.
 */
package com.elredex.presentation.screens.createpin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createpin.ui.CreatePinFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import labels.LabelHelper
class CreatePinReducer(private val labelHelper: LabelHelper) :
    Reducer<CreatePinState, CreatePinAction, CreatePinNews> {

    /**
     * Characters entered so far; it is built up and cleared between reduce calls rather than
     * stored in state.
     */
    var pin: String = ""
    var createPinType: CreatePinType = CreatePinType.NOTING

    override suspend fun reduce(
        state: CreatePinState, action: CreatePinAction
    ): Pair<CreatePinState?, CreatePinNews?> {
        return when (action) {
            is CreatePinAction.OnScreenOpened -> {
                createPinType = action.createPinType
                // Zero-based index of the last filled dot, so an empty pin gives -1 and two digits
                // give 1.
                val countFilledPins = pin.length - 1
                // Registration and authorization share labels, show the description and hide the
                // toolbar button; any other type shows the change-PIN labels and keeps the
                // previous bottomTitle.
                val newState = when (createPinType) {
                    CreatePinType.CREATE_PIN_FROM_REGISTRATION,
                    CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> state.copy(
                        countFilledPins = countFilledPins,
                        toolbarTitle = labelHelper.getLabel("mobile.create_pin.from_auth.toolbar_title"),
                        headerTitle = labelHelper.getLabel("mobile.create_pin.from_auth.header"),
                        bottomTitle = labelHelper.getLabel("mobile.create_pin.from_auth.description"),
                        bottomTitleVisible = true,
                        toolbarButtonVisible = false
                    )
                    else -> state.copy(
                        countFilledPins = countFilledPins,
                        toolbarTitle = labelHelper.getLabel("mobile.create_pin.from_change_pin.toolbar_title"),
                        headerTitle = labelHelper.getLabel("mobile.create_pin.from_change_pin.header"),
                        bottomTitleVisible = false,
                        toolbarButtonVisible = true
                    )
                }
                Pair(newState, null)
            }
            is CreatePinAction.OnBackPressed -> {
                // A back press leaves the state unchanged and only asks the screen to go back.
                Pair(
                    null,
                    CreatePinNews.ComeBack
                )
            }
            is CreatePinAction.OnPinClicked -> {
                when {
                    // Fewer than three characters stored: append and update the dots only, e.g.
                    // "12" becomes "123" with countFilledPins 2.
                    pin.length + 1 < 4 -> {
                        pin += action.value
                        val newState = state.copy(
                            countFilledPins = pin.length - 1
                        )
                        Pair(
                            newState,
                            null
                        )
                    }
                    // Three characters stored: this one completes the PIN, the dots reach index 3,
                    // and the navigation carries the full PIN and the flow type.
                    pin.length + 1 == 4 -> {
                        pin += action.value
                        val newState = state.copy(
                            countFilledPins = pin.length - 1
                        )
                        val news = CreatePinNews.OpenScreen(
                            CreatePinFragmentDirections.createPinToRepeatPin(pin, createPinType)
                        )
                        // Cleared after the directions are built, so new input starts empty; the
                        // state still shows four dots until OnHideScreen resets it.
                        pin = ""
                        Pair(newState, news)
                    }
                    else -> {
                        // Four or more characters are already stored: nothing is appended and the
                        // same navigation is emitted with the current pin.
                        val newState = state.copy(
                            countFilledPins = pin.length - 1
                        )
                        val news = CreatePinNews.OpenScreen(
                            CreatePinFragmentDirections.createPinToRepeatPin(pin, createPinType)
                        )
                        pin = ""
                        Pair(newState, news)
                    }
                }
            }
            is CreatePinAction.OnRemoveButtonClicked -> {
                when {
                    // With an empty pin, removal returns neither state nor news.
                    pin.isNotBlank() -> {
                        // Drops the last character, e.g. "123" becomes "12" and countFilledPins
                        // becomes 1.
                        pin = pin.substring(0, pin.length - 1)
                        val newState = state.copy(
                            countFilledPins = pin.length - 1
                        )
                        Pair(newState, null)
                    }
                    else -> Pair(null, null)
                }
            }
            is CreatePinAction.OnHideScreen -> {
                // Hiding the screen discards partial input and resets the dots to the none-filled
                // value -1.
                pin = ""
                val newState = state.copy(
                    countFilledPins = -1
                )
                Pair(newState, null)
            }
        }
    }
}
