package com.elredex.presentation.di.module

import config.ConfigRepository
import app.config2.ConfigRemote
import definition.DefinitionParameters
import injection.Handle

/**
 * Binds ConfigRepository to the app.config2 ConfigRemote, resolving three constructor
 * dependencies by type.
 */
object ConfigRepositoryDefinition : Function2<Handle, DefinitionParameters, ConfigRepository> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): ConfigRepository =
        ConfigRemote(
            handle.get(),
            handle.get(),
            handle.get()
        )
}
