/*
 * Constructs PersonalDataStore from four collaborators, context, labelHelper, getUserDataUseCase
 * and updateUserDataUseCase, each resolved by type from Koin.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataStore
import org.koin.core.scope.Scope

internal fun Scope.personalDataStore() =
    PersonalDataStore(
        context = this.get(),
        labelHelper = this.get(),
        getUserDataUseCase = this.get(),
        updateUserDataUseCase = this.get()
    )
