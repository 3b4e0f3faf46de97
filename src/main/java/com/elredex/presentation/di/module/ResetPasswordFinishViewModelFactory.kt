/*
 * Koin definition that builds a ResetPasswordFinishViewModel from one dependency, resolved by type
 * with get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishViewModel
import org.koin.core.definition.Definition

internal val ResetPasswordFinishViewModelFactory:
        Definition<ResetPasswordFinishViewModel> = {
    ResetPasswordFinishViewModel(get())
}
