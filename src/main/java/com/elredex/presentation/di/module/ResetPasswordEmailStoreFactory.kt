/*
 * Koin definition that builds a ResetPasswordEmailStore, resolving its three constructor arguments
 * by type through get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import org.koin.core.definition.Definition

internal val ResetPasswordEmailStoreFactory:
        Definition<ResetPasswordEmailStore> = {
    ResetPasswordEmailStore(get(), get(), get())
}
