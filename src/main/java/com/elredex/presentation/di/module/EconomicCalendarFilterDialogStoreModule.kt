/*
 * Registers EconomicCalendarFilterDialogStore as a Koin factory, either through the object or
 * through the extension that passes the receiver module to it.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogStore
import org.koin.core.module.Module

internal object EconomicCalendarFilterDialogStoreModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // Each request builds a new store; the five get() calls must match the constructor's
        // parameters in count and type.
        p1.factory {
            EconomicCalendarFilterDialogStore(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.economicCalendarFilterDialogStoreDefinition() = EconomicCalendarFilterDialogStoreModule(this)
