package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createpin.ui.CreatePinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val createPinViewModule = module {
    // viewModel keeps one instance per owner, surviving configuration changes.
    viewModel { CreatePinViewModel(get()) }
}
