/*
 * Supplies LoginUseCase to the dependency graph, backed by a SocketRepositoryApi resolved from the
 * handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import app.socket.SocketRepositoryApi
import jk.Handle
import mf.LoginUseCase

internal class LoginUseCaseFactory : (Handle, DefinitionParameters) -> LoginUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): LoginUseCase {
        // A new LoginUseCase is constructed on every invoke.
        return LoginUseCase(
            handle.get(null, SocketRepositoryApi::class, null)
        )
    }
}
