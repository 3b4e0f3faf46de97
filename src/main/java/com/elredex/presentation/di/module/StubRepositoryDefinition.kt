package com.elredex.presentation.di.module

import app.eventbus.EventBusHandler
import definition.DefinitionParameters
import scope.Handle
import stub.StubRepository

/**
 * Builds a new StubRepository on every call and hands it out as an EventBusHandler.
 */
internal object StubRepositoryDefinition : Function2<Handle, DefinitionParameters, EventBusHandler> {
    override fun invoke(
        handle: Handle,
        params: DefinitionParameters,
    ): EventBusHandler = StubRepository()
}
