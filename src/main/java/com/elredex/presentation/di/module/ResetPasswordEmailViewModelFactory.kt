/*
 * Koin definition that builds a ResetPasswordEmailViewModel from one dependency, resolved by type
 * with get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailViewModel
import org.koin.core.definition.Definition

internal val ResetPasswordEmailViewModelFactory:
        Definition<ResetPasswordEmailViewModel> = {
    ResetPasswordEmailViewModel(get())
}
