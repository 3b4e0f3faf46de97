/*
 * Registers the store factory as a Koin factory, so each injection creates a new store.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

fun Module.verificationStubScreenStoreModuleDefinition() {
    factory {
        VerificationStubScreenStoreFactory(
            p1 = this,
            p2 = it
        )
    }
}
