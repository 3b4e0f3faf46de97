/*
 * Registers LegalDocumentsViewModelFactory through Koin's viewModel DSL, so the instance is
 * created by Android's ViewModel machinery and kept for as long as its owner lives.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.core.module.Module

internal object LegalDocumentsViewModelModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.viewModel(definition = LegalDocumentsViewModelFactory)
    }
}

internal fun Module.legalDocumentsViewModuleDefinition() = LegalDocumentsViewModelModule(this)
