/*
 * Registers CreatePinStore with Koin as a factory, so every lookup builds a new instance.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createpin.mvi.CreatePinStore
import org.koin.core.module.Module

fun Module.createPinStoreModuleDefinition() {
    factory { CreatePinStore(get(), get()) }
}
