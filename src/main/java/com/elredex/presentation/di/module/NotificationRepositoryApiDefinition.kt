package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import notification.NotificationRepository
import notification.NotificationRepositoryApi

/**
 * Binds NotificationRepositoryApi to NotificationRepository; both constructor arguments are
 * resolved from the handle by type.
 */
object NotificationRepositoryApiDefinition : Function2<Handle, DefinitionParameters, NotificationRepositoryApi> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NotificationRepositoryApi =
        NotificationRepository(
            handle.get(),
            handle.get()
        )
}
