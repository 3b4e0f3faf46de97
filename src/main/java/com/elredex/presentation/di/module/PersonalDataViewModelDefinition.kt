/*
 * Creates PersonalDataViewModel, passing the personalDataStore that get() resolves from the Koin
 * scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataViewModel
import org.koin.core.scope.Scope

internal fun Scope.personalDataViewModel() =
    PersonalDataViewModel(personalDataStore = this.get())
