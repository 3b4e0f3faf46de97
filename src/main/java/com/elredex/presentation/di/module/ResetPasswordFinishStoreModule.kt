/*
 * Registers ResetPasswordFinishStore as a Koin factory, so each request gets a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import org.koin.core.module.Module

internal fun Module.resetPasswordFinishStoreModuleDefinition() {
    factory<ResetPasswordFinishStore>(qualifier = null) {
        // Delegates construction to the shared definition with scope and parameters.
        ResetPasswordFinishStoreFactory.invoke(this, it)
    }
}
