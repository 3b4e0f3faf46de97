/*
 * Registers PartnershipProgramDialogStore as a Koin factory, so every injection builds a fresh
 * store through partnershipProgramDialogStore().
 */
package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import org.koin.core.module.Module

internal fun Module.partnershipProgramDialogStoreModuleDefinition() {
    factory<PartnershipProgramDialogStore> {
        this.partnershipProgramDialogStore()
    }
}
