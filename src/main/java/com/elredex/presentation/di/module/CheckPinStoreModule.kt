package com.elredex.presentation.di.module

import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import org.koin.core.module.Module

/** The check-PIN screen's store, a new one per lookup (it holds the digits typed). */
fun Module.checkPinStoreModuleDefinition() {
    factory { CheckPinStore(get(), get(), get(), get()) }
}
