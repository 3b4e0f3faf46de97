/*
 * Builds GetNewNotificationsUseCase for the dependency graph from the NotificationsRepository that
 * the handle resolves.
 */
package com.elredex.presentation.di.module

import notifications.NotificationsRepository
import definition.DefinitionParameters
import if_.GetNewNotificationsUseCase
import jk.Handle

internal class GetNewNotificationsUseCaseFactory : (Handle, DefinitionParameters) -> GetNewNotificationsUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): GetNewNotificationsUseCase {
        // The lookup passes only the repository class, with null in the other two arguments of
        // get.
        return GetNewNotificationsUseCase(
            handle.get(null, NotificationsRepository::class, null)
        )
    }
}
