/*
 * Sealed set of Action messages for the check-pin screen: user events (opening with a
 * CheckPinType, digit entry, removal, forgot-pin, back) and pin-check outcomes, several of which
 * carry an error message.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType

sealed class CheckPinAction : Action {
    data class OnScreenOpened(val checkPinType: CheckPinType) : CheckPinAction()
    /**
     * Carries the clicked pin value as a String.
     */
    data class OnPinClicked(val value: String) : CheckPinAction()
    object OnRemoveButtonClicked : CheckPinAction()
    object OnForgotPinClicked : CheckPinAction()
    object OnBackPressed : CheckPinAction()
    object ErrorNetworkConnection : CheckPinAction()
    object CheckPinSuccess : CheckPinAction()
    data class CheckPinSuccessWithError(val errorMessage: String) : CheckPinAction()
    data class CheckPinFailed(val errorMessage: String) : CheckPinAction()
    data class CheckPinFailedWithLogout(val errorMessage: String) : CheckPinAction()
}
