/*
 * Assembles PendingOrderDialogStore from ten collaborators, each pulled by type from the current
 * Koin scope with get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogStore
import org.koin.core.scope.Scope

/**
 * Arguments are named, so their order here need not match the constructor; each parameter type
 * must have a Koin definition or resolution throws.
 */
internal fun Scope.pendingOrderDialogStore() =
    PendingOrderDialogStore(
        context = this.get(),
        labelHelper = this.get(),
        pendingOrderDialogSocketObserver = this.get(),
        pendingOrderDialogTransactionsObserver = this.get(),
        pendingOrderDialogInstrumentsObserver = this.get(),
        getWebViewHostUseCase = this.get(),
        positionsFlowHelper = this.get(),
        dateTimeHelper = this.get(),
        sendAnalyticsEvent = this.get(),
        openTransactionsUseCase = this.get()
    )
