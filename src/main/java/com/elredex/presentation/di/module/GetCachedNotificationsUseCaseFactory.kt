/*
 * Builds GetCachedNotificationsUseCase for the dependency graph, giving it the
 * NotificationsRepository that the handle resolves.
 */
package com.elredex.presentation.di.module

import notifications.NotificationsRepository
import definition.DefinitionParameters
import if_.GetCachedNotificationsUseCase
import jk.Handle

internal class GetCachedNotificationsUseCaseFactory : (Handle, DefinitionParameters) -> GetCachedNotificationsUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): GetCachedNotificationsUseCase {
        // Shares its repository dependency with the alert, chart, order, position and
        // new-notifications factories in this module.
        return GetCachedNotificationsUseCase(
            handle.get(null, NotificationsRepository::class, null)
        )
    }
}
