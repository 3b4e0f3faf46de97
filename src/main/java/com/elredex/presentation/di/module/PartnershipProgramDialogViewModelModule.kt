package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin keeps one ViewModel per owner, retained across configuration changes until that owner is
 * cleared.
 */
val partnershipProgramDialogViewModule = module {
    viewModel<PartnershipProgramDialogViewModel> {
        this.partnershipProgramDialogViewModel()
    }
}
