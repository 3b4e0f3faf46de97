/*
 * Registers BannerViewModelFactory with Koin's viewModel DSL, which scopes the instance to its
 * ViewModelStore owner.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object BannerViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit =
        with(module) { viewModel(definition = BannerViewModelFactory) }
}
