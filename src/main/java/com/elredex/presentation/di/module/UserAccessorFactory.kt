/*
 * Builds a UserAccessor from the UserRepository held by the given scope.
 */
package com.elredex.presentation.di.module

import app.domain.usecase.UserAccessor
import app.function.TwoArgFunction
import app.profile.UserRepository
import definition.DefinitionParameters
import scope.Handle

object UserAccessorFactory : TwoArgFunction<Handle, DefinitionParameters, UserAccessor> {
    /**
     * The repository goes in as a named argument; each call makes a new accessor, parameters is
     * ignored, and a type mismatch makes the cast throw.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): UserAccessor {
        return UserAccessor(userRepository = scope.get(null, UserRepository::class, null) as UserRepository)
    }
}
