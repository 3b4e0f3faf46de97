/*
 * Sets up the update-app store with an empty middleware list and a reducer built with the injected
 * label helper.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.Store

import labels.LabelHelper
open class UpdateAppStore(labelHelper: LabelHelper) : Store<UpdateAppState, UpdateAppAction, UpdateAppNews>() {
    init {
        middlewares = emptyList()
        reducer = UpdateAppReducer(labelHelper)
    }
}
