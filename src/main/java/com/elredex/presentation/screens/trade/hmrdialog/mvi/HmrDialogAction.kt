/*
 * Declares the closed set of actions for the HMR dialog: screen open and resume events, fresh
 * local or remote HMR lists, updated trading instruments, and two updates that each carry a ready
 * HmrStatusModel.
 */
package com.elredex.presentation.screens.trade.hmrdialog.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.trade.hmrdialog.ui.model.HmrStatusModel

sealed class HmrDialogAction : Action {
    data class OnScreenOpened(val instrumentName: String) : HmrDialogAction()

    object OnScreenResume : HmrDialogAction()

    data class OnHmrLocalUpdated(val currentHmr: List<HmrModel>) : HmrDialogAction()

    data class OnHmrRemoteUpdated(val currentHmr: List<HmrModel>) : HmrDialogAction()

    data class OnInstrumentsUpdated(
        val tradingInstruments: List<AccountInstrumentModel>,
    ) : HmrDialogAction()

    /**
     * The reducer applies this and UpdateHmrByRemote the same way, copying every status field into
     * the state.
     */
    data class UpdateHmrByLocal(val hmrStatus: HmrStatusModel) : HmrDialogAction()

    data class UpdateHmrByRemote(val hmrStatus: HmrStatusModel) : HmrDialogAction()
}
