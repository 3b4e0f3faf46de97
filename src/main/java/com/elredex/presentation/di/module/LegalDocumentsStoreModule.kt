/*
 * Registers LegalDocumentsStoreFactory as a Koin factory, so every request for a
 * LegalDocumentsStore, including each LegalDocumentsViewModel build, gets a fresh store.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

internal object LegalDocumentsStoreModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.factory(definition = LegalDocumentsStoreFactory)
    }
}

internal fun Module.legalDocumentsStoreModuleDefinition() = LegalDocumentsStoreModule(this)
