/*
 * Wires up the finish screen's store at construction: no middlewares, and a reducer built from the
 * given LabelHelper.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.Store

import labels.LabelHelper
open class ResetPasswordFinishStore(labelHelper: LabelHelper) :
    Store<ResetPasswordFinishState, ResetPasswordFinishAction, ResetPasswordFinishNews>() {

    init {
        setMiddlewares(emptyList())

        // Each store instance builds its own reducer around the injected LabelHelper.
        val reducer = ResetPasswordFinishReducer(labelHelper)

        setReducer(reducer)
    }
}
