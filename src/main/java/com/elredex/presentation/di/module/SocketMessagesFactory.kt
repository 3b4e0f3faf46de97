/*
 * Koin's Scope and ParametersHolder appear here as Handle and DefinitionParameters; each invoke
 * returns a new SocketMessages and uses neither.
 */
package com.elredex.presentation.di.module

import app.socket2.SocketMessages
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

private object SocketMessagesFactory: Function2<Handle, DefinitionParameters, SocketMessages> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): SocketMessages {
        return SocketMessages()
    }
}
