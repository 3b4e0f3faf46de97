/*
 * Lists the events the create-PIN reducer handles: OnScreenOpened carries the flow type and
 * OnPinClicked carries one entered character.
 */
package com.elredex.presentation.screens.createpin.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType

sealed class CreatePinAction : Action {
    data class OnScreenOpened(val createPinType: CreatePinType) : CreatePinAction()
    data class OnPinClicked(val value: String) : CreatePinAction()
    object OnRemoveButtonClicked : CreatePinAction()
    object OnBackPressed : CreatePinAction()
    object OnHideScreen : CreatePinAction()
}
