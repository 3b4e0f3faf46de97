/*
 * Koin module that supplies PartnershipViewModel through the viewModel DSL, delegating
 * construction to partnershipViewModel() on each request.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.partnership.ui.PartnershipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val partnershipViewModule = module {
    viewModel<PartnershipViewModel> {
        this.partnershipViewModel()
    }
}
