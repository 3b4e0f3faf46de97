package com.elredex.presentation.di.module

import definition.DefinitionParameters
import jk.Handle
import app.domain.usecase.UserRepositoryHolder
import app.profile.UserRepository2

/**
 * UserRepositoryHolder is wired to UserRepository2, so changing this class key changes which
 * binding handle must supply.
 */
internal class UserRepositoryHolderFactory : (Handle, DefinitionParameters) -> UserRepositoryHolder {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): UserRepositoryHolder {
        return UserRepositoryHolder(
            handle.get(null, UserRepository2::class, null)
        )
    }
}

/* The piece UserRepositoryHolderFactory.2.kt declared this name again, for the profile
   state holder; one name is built once, so it waits here:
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
*/
