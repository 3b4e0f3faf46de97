/*
 * Supplies AlertUseCase to the dependency graph, built around a NotificationsRepository resolved
 * from the handle.
 */
package com.elredex.presentation.di.module

import notifications.NotificationsRepository
import definition.DefinitionParameters
import if_.AlertUseCase
import jk.Handle

internal class AlertUseCaseFactory : (Handle, DefinitionParameters) -> AlertUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): AlertUseCase {
        // Each invoke constructs a new AlertUseCase around the repository it has just resolved.
        return AlertUseCase(
            handle.get(null, NotificationsRepository::class, null)
        )
    }
}
