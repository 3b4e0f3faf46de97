package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import org.koin.dsl.module

/**
 * factory builds a new store on every request, so screens never share its state.
 */
val partnershipProgramDialogStoreModule = module {
    factory<PartnershipProgramDialogStore> {
        this.partnershipProgramDialogStore()
    }
}
