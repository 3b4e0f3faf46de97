/*
 * Registers CurrencyStore as a Koin factory, so each lookup gets a new instance.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyStore
import org.koin.core.module.Module

fun Module.currencyStoreModuleDefinition() {
    factory { CurrencyStore(get()) }
}
