/*
 * Extension that, when called inside a Koin module block, registers PersonalDataViewModel through
 * the viewModel DSL using personalDataViewModel().
 */
package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.personalDataViewModuleDefinition() {
    viewModel<PersonalDataViewModel> {
        this.personalDataViewModel()
    }
}
