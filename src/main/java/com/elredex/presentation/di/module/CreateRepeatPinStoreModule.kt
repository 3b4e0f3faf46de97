/*
 * Registers CreateRepeatPinStore as a Koin factory, resolving its seven constructor arguments by
 * type on each lookup.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinStore
import org.koin.core.module.Module

fun Module.createRepeatPinStoreModuleDefinition() {
    factory { CreateRepeatPinStore(get(), get(), get(), get(), get(), get(), get()) }
}
