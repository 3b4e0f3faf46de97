/*
 * Koin definition that creates a FirebaseTracker under its concrete type, with no separate
 * interface, from three dependencies resolved in the current scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import analytics.tracking.FirebaseTracker

object FirebaseTrackerDefinition : Function2<Handle, DefinitionParameters, FirebaseTracker> {
    /**
     * Koin matches each get() to the type of the constructor parameter it fills.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): FirebaseTracker =
        FirebaseTracker(
            handle.get(),
            handle.get(),
            handle.get()
        )
}
