/*
 * Supplies the EventBusHandler binding with a new StubRepository.
 */
package com.elredex.presentation.di.module

import app.eventbus.EventBusHandler
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import stub.StubRepository

internal object StubRepositoryDefinition : Function2<Handle, DefinitionParameters, EventBusHandler> {
    /**
     * Both handle and params are ignored, so this definition resolves no dependencies.
     */
    override fun invoke(
        handle: Handle,
        params: DefinitionParameters,
    ): EventBusHandler = StubRepository()
}
