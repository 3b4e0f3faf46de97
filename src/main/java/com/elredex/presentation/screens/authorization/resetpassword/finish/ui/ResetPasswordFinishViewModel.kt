/*
 * Supplies BaseViewModel with this screen's flows and store. State starts from a default
 * ResetPasswordFinishState, while actions and news travel through shared flows. The store comes in
 * through the constructor.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishAction
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishNews
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishState
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ResetPasswordFinishViewModel(resetPasswordFinishStore: ResetPasswordFinishStore) :
    BaseViewModel<ResetPasswordFinishState, ResetPasswordFinishAction, ResetPasswordFinishNews>() {
    override val stateFlow: MutableStateFlow<ResetPasswordFinishState> =
        MutableStateFlow(ResetPasswordFinishState())
    /**
     * MutableSharedFlow() has no replay and no extra buffer, so a value emitted while nothing
     * collects is dropped, and emit waits until the current collectors take it.
     */
    override val actionFlow: MutableSharedFlow<ResetPasswordFinishAction> =
        MutableSharedFlow()
    /**
     * News follows the same rule: news sent while nothing is collecting is lost rather than
     * replayed later.
     */
    override val newsFlow: MutableSharedFlow<ResetPasswordFinishNews> =
        MutableSharedFlow()
    override val store: ResetPasswordFinishStore = resetPasswordFinishStore
}
