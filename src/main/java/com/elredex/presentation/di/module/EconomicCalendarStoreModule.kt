/*
 * Registers EconomicCalendarStore as a Koin factory; the extension passes its receiver module to
 * the object, which adds the definition.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarStore
import org.koin.core.module.Module

internal object EconomicCalendarStoreModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // A new store is built per request, and the twelve get() calls are matched by position to
        // the constructor's parameter types, so a constructor change needs the same change here.
        p1.factory {
            EconomicCalendarStore(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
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
internal fun Module.economicCalendarStoreModuleDefinition() = EconomicCalendarStoreModule(this)
