/*
 * Koin definition that binds NotificationRepositoryApi to NotificationRepository and resolves its
 * two constructor dependencies from the calling scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import notification.NotificationRepository
import notification.NotificationRepositoryApi

object NotificationRepositoryApiDefinition : Function2<Handle, DefinitionParameters, NotificationRepositoryApi> {
    /**
     * The type for each get() call is inferred from the matching constructor parameter.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NotificationRepositoryApi =
        NotificationRepository(
            handle.get(),
            handle.get()
        )
}
