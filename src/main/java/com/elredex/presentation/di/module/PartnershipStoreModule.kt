/*
 * Defines a Koin module whose factory creates a new PartnershipStore on every request via
 * partnershipStore().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.partnership.mvi.PartnershipStore
import org.koin.dsl.module

val partnershipStoreModule = module {
    factory<PartnershipStore> {
        this.partnershipStore()
    }
}
