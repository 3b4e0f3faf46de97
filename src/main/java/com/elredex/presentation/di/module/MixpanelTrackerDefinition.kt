/*
 * Koin definition that builds a MixpanelTracker, bound under its concrete type, from a single
 * dependency resolved through the scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import analytics.tracking.MixpanelTracker

object MixpanelTrackerDefinition : Function2<Handle, DefinitionParameters, MixpanelTracker> {
    /**
     * Resolution fails with a Koin exception if that dependency has no definition.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): MixpanelTracker =
        MixpanelTracker(
            handle.get()
        )
}
