/*
 * Registers ResetPasswordEmailStore as a Koin factory, so each request gets a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import org.koin.core.module.Module

internal fun Module.resetPasswordEmailStoreModuleDefinition() {
    factory<ResetPasswordEmailStore>(qualifier = null) {
        // Delegates construction to the shared definition with scope and parameters.
        ResetPasswordEmailStoreFactory.invoke(this, it)
    }
}
