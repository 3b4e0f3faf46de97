package com.elredex.presentation.di.module

import com.elredex.presentation.screens.bonuses.ui.BonusesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bonusesViewModule = module {
    // The store is injected once and outlives rotation together with this model.
    viewModel { BonusesViewModel(get()) }
}
