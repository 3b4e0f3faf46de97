/*
 * Adds EconomicCalendarFilterDialogViewModel to a Koin module as a view-model definition, through
 * the object or its extension.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object EconomicCalendarFilterDialogViewModelModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // Koin ties the view model to its owner's lifecycle and resolves the single argument by
        // type.
        p1.viewModel { EconomicCalendarFilterDialogViewModel(get()) }
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.economicCalendarFilterDialogViewModelDefinition() = EconomicCalendarFilterDialogViewModelModule(this)
