/*
 * Registers SwapFreeInfoPageStore as a Koin factory through SwapFreeInfoPageFactory, so each
 * request gets a new store. The extension applies it to a Module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageStore
import org.koin.core.module.Module

internal object SwapFreeInfoPageModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SwapFreeInfoPageStore>(definition = SwapFreeInfoPageFactory)
    }
}

internal fun Module.swapFreeInfoPageModuleDefinition() = SwapFreeInfoPageModule(this)
