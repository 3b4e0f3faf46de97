package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import analytics.tracking.FirebaseTracker

/**
 * Returns the concrete FirebaseTracker type, with three dependencies resolved from the handle.
 */
object FirebaseTrackerDefinition : Function2<Handle, DefinitionParameters, FirebaseTracker> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): FirebaseTracker =
        FirebaseTracker(
            handle.get(),
            handle.get(),
            handle.get()
        )
}
