/*
 * Registers SwapFreeInfoPageViewModel as a Koin factory backed by
 * SwapFreeInfoPageViewModelFactory, so each lookup yields a new instance. The extension applies
 * this to the receiving Module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui.SwapFreeInfoPageViewModel
import org.koin.core.module.Module

internal object SwapFreeInfoPageViewModelModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SwapFreeInfoPageViewModel>(definition = SwapFreeInfoPageViewModelFactory)
    }
}

internal fun Module.swapFreeInfoPageViewModuleDefinition() = SwapFreeInfoPageViewModelModule(this)
