/*
 * Adds EconomicCalendarViewModel to a Koin module as a view-model definition, through the object
 * or its extension.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.economiccalendar.ui.EconomicCalendarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object EconomicCalendarViewModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // The single constructor argument is resolved by Koin from its type.
        p1.viewModel { EconomicCalendarViewModel(get()) }
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.economicCalendarViewModuleDefinition() = EconomicCalendarViewModule(this)
