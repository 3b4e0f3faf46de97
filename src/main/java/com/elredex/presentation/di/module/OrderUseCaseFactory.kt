/*
 * Builds OrderUseCase for the dependency graph around a NotificationsRepository looked up through
 * the handle.
 */
package com.elredex.presentation.di.module

import notifications.NotificationsRepository
import definition.DefinitionParameters
import if_.OrderUseCase
import jk.Handle

internal class OrderUseCaseFactory : (Handle, DefinitionParameters) -> OrderUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): OrderUseCase {
        // Each invoke resolves the repository again before constructing a new OrderUseCase.
        return OrderUseCase(
            handle.get(null, NotificationsRepository::class, null)
        )
    }
}
