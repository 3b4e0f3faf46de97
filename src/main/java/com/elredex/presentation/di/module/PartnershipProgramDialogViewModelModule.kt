/*
 * Adds PartnershipProgramDialogViewModel to the receiving Koin module through the viewModel DSL,
 * which ties instances to Android ViewModel lifecycles, and delegates construction to
 * partnershipProgramDialogViewModel().
 */
package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.partnershipProgramDialogViewModuleDefinition() {
    viewModel<PartnershipProgramDialogViewModel> {
        this.partnershipProgramDialogViewModel()
    }
}
