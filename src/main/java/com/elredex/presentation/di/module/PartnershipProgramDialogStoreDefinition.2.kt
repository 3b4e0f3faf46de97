package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import org.koin.core.scope.Scope

/**
 * Takes no dependencies; every call returns a new, independent store.
 */
internal fun Scope.partnershipProgramDialogStore() =
    PartnershipProgramDialogStore()
