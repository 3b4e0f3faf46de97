/*
 * Registers NewsFilterDialogViewModel through Koin's viewModel DSL with
 * NewsFilterDialogViewModelDefinition. The extension below applies it to a receiver module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel

internal object NewsFilterDialogViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel(definition = NewsFilterDialogViewModelDefinition)
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.newsFilterDialogViewModelDefinition() = NewsFilterDialogViewModelModule(this)
