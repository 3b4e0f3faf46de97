/*
 * Koin definition that builds a RegistrationAccountViewModel from its single dependency, resolved
 * by type with get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import org.koin.core.definition.Definition

internal val RegistrationAccountViewModelFactory:
        Definition<RegistrationAccountViewModel> = {
    RegistrationAccountViewModel(get())
}
