package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * One retained ViewModel per owner, cleared with that owner rather than on each get().
 */
val personalDataViewModule = module {
    viewModel<PersonalDataViewModel> {
        this.personalDataViewModel()
    }
}
