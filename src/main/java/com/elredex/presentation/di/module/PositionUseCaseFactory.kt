/*
 * Supplies PositionUseCase to the dependency graph, built on the NotificationsRepository that the
 * handle resolves.
 */
package com.elredex.presentation.di.module

import notifications.NotificationsRepository
import definition.DefinitionParameters
import if_.PositionUseCase
import jk.Handle

internal class PositionUseCaseFactory : (Handle, DefinitionParameters) -> PositionUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): PositionUseCase {
        // The repository lookup runs before construction, so if it throws, the constructor is
        // never reached.
        return PositionUseCase(
            handle.get(null, NotificationsRepository::class, null)
        )
    }
}
