package com.elredex.presentation.di.module

import app.function.TwoArgFunction
import app.profile.state.UserRepositoryHolder
import app.repository.translation.TranslationRepository
import definition.DefinitionParameters
import scope.Handle

/**
 * UserRepositoryHolder is built from a TranslationRepository; the cast throws unless the scope
 * yields one.
 */
object UserRepositoryHolderFactory : TwoArgFunction<Handle, DefinitionParameters, UserRepositoryHolder> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): UserRepositoryHolder {
        return UserRepositoryHolder(scope.get(null, TranslationRepository::class, null) as TranslationRepository)
    }
}
