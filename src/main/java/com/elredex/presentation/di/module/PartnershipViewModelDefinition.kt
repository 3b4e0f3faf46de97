/*
 * Creates PartnershipViewModel, taking its store from the Koin scope that resolves it.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.partnership.ui.PartnershipViewModel
import org.koin.core.scope.Scope

internal fun Scope.partnershipViewModel() =
    PartnershipViewModel(store = this.get())
