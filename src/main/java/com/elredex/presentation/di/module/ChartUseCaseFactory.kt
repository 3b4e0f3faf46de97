/*
 * Builds a ChartUseCase for the dependency graph from a NotificationsRepository looked up through
 * the handle.
 */
package com.elredex.presentation.di.module

import notifications.NotificationsRepository
import definition.DefinitionParameters
import if_.ChartUseCase
import jk.Handle

internal class ChartUseCaseFactory : (Handle, DefinitionParameters) -> ChartUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): ChartUseCase {
        // Each call constructs a fresh ChartUseCase, and the lookup passes only the class, with
        // null in the other two arguments.
        return ChartUseCase(
            handle.get(null, NotificationsRepository::class, null)
        )
    }
}
