/*
 * Each invoke constructs a new UserRepository with no dependencies and ignores both the handle and
 * the parameters.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import user.UserRepository

private object UserRepositoryFactory: Function2<Handle, DefinitionParameters, UserRepository> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): UserRepository {
        return UserRepository()
    }
}
