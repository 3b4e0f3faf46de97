/*
 * Defines the closed set of inputs the screen's MVI layer accepts: user events like digit taps,
 * removal and back presses, plus result steps such as failures and navigation targets. Because the
 * class is sealed, a `when` over it can be exhaustive, so a new subtype must be handled wherever
 * one is used.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType

sealed class CreateRepeatPinAction : Action {
    /**
     * The value is a plain String, so nothing here limits it to one digit.
     */
    data class OnPinClicked(val value: String) : CreateRepeatPinAction()
    object OnRemoveButtonClicked : CreateRepeatPinAction()
    object OnBackPressed : CreateRepeatPinAction()
    /**
     * The pin may be null, so handlers must cover its absence.
     */
    data class OnScreenOpened(val pin: String?, val createPinType: CreatePinType) : CreateRepeatPinAction()
    object OnHideScreen : CreateRepeatPinAction()
    data class HandleOpenScreen(val createPinType: CreatePinType) : CreateRepeatPinAction()
    /**
     * The message can be omitted, since it has a default.
     */
    data class CreatePinFailure(val errorMessage: String = "") : CreateRepeatPinAction()
    object ShowError : CreateRepeatPinAction()
    object ErrorNetworkConnection : CreateRepeatPinAction()
    data class OpenAdditionalScreen(val additionalScreenType: AdditionalScreenType) : CreateRepeatPinAction()
    object OpenRequestPushPermissionScreen : CreateRepeatPinAction()
    object OpenMarketTradingViewScreen : CreateRepeatPinAction()
    object OpenMainPage : CreateRepeatPinAction()
    data class OpenMainPageWithError(val errorMessage: String) : CreateRepeatPinAction()
    data class OpenBiometricRequestPage(val requestType: BiometricRequestType) : CreateRepeatPinAction()
    object OpenProfileSettingsScreen : CreateRepeatPinAction()
}
