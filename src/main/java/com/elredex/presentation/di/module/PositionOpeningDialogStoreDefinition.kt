/*
 * Assembles PositionOpeningDialogStore from twelve collaborators, each resolved by type from the
 * current Koin scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogStore
import org.koin.core.scope.Scope

/**
 * Each get() infers its type from the named constructor parameter, so every one of the twelve
 * types needs a definition in the loaded modules, or creating the store throws.
 */
internal fun Scope.positionOpeningDialogStore() =
    PositionOpeningDialogStore(
        context = this.get(),
        labelHelper = this.get(),
        positionOpeningDialogSocketObserver = this.get(),
        positionOpeningDialogInstrumentsObserver = this.get(),
        positionOpeningDialogTransactionsObserver = this.get(),
        instrumentHelper = this.get(),
        getWebViewHostUseCase = this.get(),
        sendAnalyticsEvent = this.get(),
        dateTimeHelper = this.get(),
        defaultPreference = this.get(),
        getActiveCachedAccountUseCase = this.get(),
        openTransactionsUseCase = this.get()
    )
