/*
 * Constructs PartnershipStore from four dependencies, each resolved by type from the calling Koin
 * scope; a missing definition makes creation throw.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.partnership.mvi.PartnershipStore
import org.koin.core.scope.Scope

internal fun Scope.partnershipStore() =
    PartnershipStore(
        labelHelper = this.get(),
        getFullExternalSpaUseCase = this.get(),
        getFullSpaUseCase = this.get(),
        getUserDataUseCase = this.get()
    )
