package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import org.koin.core.module.Module

/**
 * The markets tab's store, as FeatureModule's commented block defines it: a factory whose seventeen
 * positional get() calls are resolved by the types of MarketsStore's constructor parameters.
 */
internal fun Module.marketsScreenStoreModuleDefinition() {
    factory {
        MarketsStore(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
