/*
 * Supplies BaseViewModel with the reset-password email screen's flows and store. State starts from
 * a default ResetPasswordEmailState. Actions and news travel through shared flows. The injected
 * store is exposed as it was given.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailNews
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailState
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ResetPasswordEmailViewModel(
    resetPasswordEmailStore: ResetPasswordEmailStore,
) : BaseViewModel<ResetPasswordEmailState, ResetPasswordEmailAction, ResetPasswordEmailNews>() {

    /**
     * A StateFlow keeps only the latest state and skips values equal to the current one.
     */
    override val stateFlow: MutableStateFlow<ResetPasswordEmailState> = MutableStateFlow(ResetPasswordEmailState())
    /**
     * With no replay and no buffer, a value emitted while nothing collects is dropped, and emit
     * waits for collectors that are still busy.
     */
    override val actionFlow: MutableSharedFlow<ResetPasswordEmailAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ResetPasswordEmailNews> = MutableSharedFlow()
    override val store: ResetPasswordEmailStore = resetPasswordEmailStore

}
