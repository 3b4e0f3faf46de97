/*
 * The two inputs of the update-app screen are the screen being opened and the action button being
 * clicked.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.Action

sealed class UpdateAppAction : Action {
    object OnScreenOpened : UpdateAppAction()
    object OnActionClicked : UpdateAppAction()
}
