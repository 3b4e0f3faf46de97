/*
 * Registers a Koin factory for the biometric request store; each lookup runs
 * BiometricRequestStoreFactory again.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestStore
import org.koin.core.module.Module

fun Module.biometricRequestStoreModuleDefinition() {
    factory(definition = BiometricRequestStoreFactory)
}
