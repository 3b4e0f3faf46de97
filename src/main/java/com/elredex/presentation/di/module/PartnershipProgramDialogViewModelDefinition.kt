/*
 * Builds PartnershipProgramDialogViewModel, resolving its store by type from the current Koin
 * scope with get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogViewModel
import org.koin.core.scope.Scope

internal fun Scope.partnershipProgramDialogViewModel() =
    PartnershipProgramDialogViewModel(
        partnershipProgramDialogStore = this.get()
    )
